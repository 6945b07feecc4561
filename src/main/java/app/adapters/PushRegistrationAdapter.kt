/*
 * Writes a PushNotificationsTokenUpdateInput and throws IllegalStateException on any read. token
 * and deviceType are always written; rsaKey, applicationVersion and prilanixPushExperiments are
 * written only when Optional.Present. The optional fields use nullable adapters, so Present(null)
 * sends an explicit JSON null while Absent leaves the key out.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.PushNotificationsTokenUpdateInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object PushRegistrationAdapter : Adapter<PushNotificationsTokenUpdateInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters
    ): PushNotificationsTokenUpdateInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: PushNotificationsTokenUpdateInput
    ) {
        writer.name("token")
        StringAdapter.toJson(
            writer,
            customScalarAdapters2,
            value.token
        )

        writer.name("deviceType")
        // deviceType is written straight from its rawValue rather than through an adapter, so it
        // always goes out as a string.
        writer.value(value.deviceType.rawValue)

        if (value.rsaKey is Optional.Present) {
            writer.name("rsaKey")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.rsaKey
            )
        }

        if (value.applicationVersion is Optional.Present) {
            writer.name("applicationVersion")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.applicationVersion
            )
        }

        if (value.prilanixPushExperiments is Optional.Present) {
            writer.name("prilanixPushExperiments")
            // Read the chain from the inside out. Each element is an object written by
            // ExperimentVariationAdapter, elements may be null, they form a list, the list itself
            // may be null, and present() unwraps the Optional. So Present(listOf(e, null)) writes
            // [{...}, null] and Present(null) writes null.
            ExperimentVariationAdapter.obj(false).nullable().list().nullable().present().toJson(
                writer,
                customScalarAdapters2,
                value.prilanixPushExperiments
            )
        }
    }
}
