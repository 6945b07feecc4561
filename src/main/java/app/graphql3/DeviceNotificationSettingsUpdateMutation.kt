/*
 * Builds the request for the communicationConsentDeviceNotificationSettingsUpdate mutation and
 * models its reply. The outer class holds the single input variable and supplies the query text,
 * operation name and id. It writes that variable through NotificationSettingsAdapter2, and the
 * adapter returned from adapter() parses the response into DeviceNotificationSettingsUpdateData.
 * That object wraps a CommunicationConsentDeviceNotificationSettingsUpdate carrying a status and
 * an optional error message. All three classes compare and hash by value over their fields.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.NotificationSettingsAdapter2
import app.graphql.adapters.CommunicationConsentUpdateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.runtime.ObjectAdapter
import app.model4.DeviceNotificationSettingsInput
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

class DeviceNotificationSettingsUpdateMutation(
    val deviceNotificationSettings: DeviceNotificationSettingsInput
) : ObjectAdapter<DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData> {
    /**
     * Result of the mutation: status is non-null and errorMessage may be null, matching the two
     * fields selected in document().
     */
    class CommunicationConsentDeviceNotificationSettingsUpdate(
        val errorMessage: String?,
        val status: MutationResultStatus
    ) {
        override fun toString() = "CommunicationConsentDeviceNotificationSettingsUpdate(errorMessage=$errorMessage, status=$status)"

        override fun hashCode(): Int {
            // A null errorMessage contributes 0, so with errorMessage null the hash is 31 * 0 +
            // status.hashCode(), which is just the status hash.
            var result = errorMessage?.hashCode() ?: 0
            result = 31 * result + status.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommunicationConsentDeviceNotificationSettingsUpdate) return false
            if (errorMessage != other.errorMessage) return false
            if (status != other.status) return false

            return true
        }
    }

    class DeviceNotificationSettingsUpdateData(
        val communicationConsentDeviceNotificationSettingsUpdate: CommunicationConsentDeviceNotificationSettingsUpdate
    ) : Mutation.Data {
        override fun toString() = "Data(communicationConsentDeviceNotificationSettingsUpdate=$communicationConsentDeviceNotificationSettingsUpdate)"

        override fun hashCode() = communicationConsentDeviceNotificationSettingsUpdate.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceNotificationSettingsUpdateData) return false
            if (communicationConsentDeviceNotificationSettingsUpdate != other.communicationConsentDeviceNotificationSettingsUpdate) return false

            return true
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * The variable is declared non-null (DeviceNotificationSettingsInput!), so the request must
     * carry it. Only errorMessage and status are selected, and those are the only fields the
     * result classes hold.
     */
    override fun document(): String = "mutation DeviceNotificationSettingsUpdate(\$deviceNotificationSettings: DeviceNotificationSettingsInput!) { communicationConsentDeviceNotificationSettingsUpdate(deviceNotificationSettings: \$deviceNotificationSettings) { errorMessage status } }"

    override fun name(): String = "DeviceNotificationSettingsUpdate"

    override fun id(): String = "a097e8c7c0550fddbc31878fdbb30498f6f17762beeff7ca13bbc3b71d7868d2"

    /**
     * Writes only a name/value pair with no enclosing object, so the writer must already be inside
     * a JSON object when this is called.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("deviceNotificationSettings")
        NotificationSettingsAdapter2.obj(false).toJson(writer, customScalarAdapters, deviceNotificationSettings)
    }

    override fun adapter() = CommunicationConsentUpdateAdapter.obj(false)

    override fun toString() = "DeviceNotificationSettingsUpdateMutation(deviceNotificationSettings=$deviceNotificationSettings)"

    /**
     * Hash and equality depend only on deviceNotificationSettings, so two mutations built with
     * equal input are interchangeable as map or set keys.
     */
    override fun hashCode() = deviceNotificationSettings.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceNotificationSettingsUpdateMutation) return false
        if (deviceNotificationSettings != other.deviceNotificationSettings) return false

        return true
    }
}
