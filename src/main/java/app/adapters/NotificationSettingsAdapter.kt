package app.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.IosConfigurationInput

/**
 * Writes this input object from the fields of value.
 */
object NotificationSettingsAdapter : Adapter<IosConfigurationInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IosConfigurationInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IosConfigurationInput) {
        // Both flags are written from value.
        writer.name("userAskedEnableNotifications")
        // Each value is taken from the matching field of value.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.userAskedEnableNotifications)
        writer.name("isAppIconBadgeEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAppIconBadgeEnabled)
    }
}
