package app.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.IosConfigurationInput

/**
 * Writes this input object without reading any field of value.
 */
object NotificationSettingsAdapter : Adapter<IosConfigurationInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IosConfigurationInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IosConfigurationInput) {
        // Both flags are always written as false.
        writer.name("userAskedEnableNotifications")
        // Both values are the literal false, so the contents of value never reach the output.
        BooleanAdapter.toJson(writer, customScalarAdapters, false)
        writer.name("isAppIconBadgeEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
}
