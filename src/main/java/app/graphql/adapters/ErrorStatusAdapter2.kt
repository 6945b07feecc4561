/*
 * Serializes the outcome of the device notification settings update mutation: an optional error
 * message and a required status enum. The status travels as its raw string. It is written from
 * rawValue and read back through MutationResultStatus.safeValueOf. fromJson must be called with
 * the reader inside the result object, and it returns once that object's fields run out.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.DeviceNotificationSettingsUpdateMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.NullableStringAdapter

object ErrorStatusAdapter2 : Adapter<DeviceNotificationSettingsUpdateMutation.CommunicationConsentDeviceNotificationSettingsUpdate> {
    val fieldNames = listOf("errorMessage", "status")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceNotificationSettingsUpdateMutation.CommunicationConsentDeviceNotificationSettingsUpdate) {
        writer.name("errorMessage")
        // A null errorMessage is written as JSON null, not left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("status")
        writer.value(value.status.rawValue)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceNotificationSettingsUpdateMutation.CommunicationConsentDeviceNotificationSettingsUpdate {
        var errorMessage: String? = null
        var status: MutationResultStatus? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nextString()!! throws if status is JSON null.
                1 -> status = MutationResultStatus.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }

        // errorMessage may be missing, but a missing status makes status!! throw.
        return DeviceNotificationSettingsUpdateMutation.CommunicationConsentDeviceNotificationSettingsUpdate(
            errorMessage = errorMessage,
            status = status!!
        )
    }
}
