/*
 * Serialises device notification settings: the enabled flag and the nested device object are
 * written every time, and each per-platform configuration only when Present. The device object is
 * delegated to DeviceAdapter, the iOS configuration to NotificationSettingsAdapter and the Android
 * configuration to ChannelsInputAdapter. Reading throws.
 */
package app.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.DeviceNotificationSettingsInput

object NotificationSettingsAdapter2: Adapter<DeviceNotificationSettingsInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeviceNotificationSettingsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeviceNotificationSettingsInput
    ) {
        writer.name("enabledNotifications")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabledNotifications)

        writer.name("device")
        DeviceAdapter.obj(false).toJson(writer, customScalarAdapters, value.device)

        when (value.iosConfiguration) {
            is Optional.Present -> {
                writer.name("iosConfiguration")
                // Wrapped in nullable, so a Present null writes JSON null for the iOS key.
                NotificationSettingsAdapter.obj(false).nullable().present().toJson(
                    writer,
                    customScalarAdapters,
                    value.iosConfiguration
                )
            }

            else -> {}
        }

        when (value.androidConfiguration) {
            is Optional.Present -> {
                writer.name("androidConfiguration")
                // Unlike the iOS branch there is no nullable wrapper, so the Present value must be
                // a non-null configuration object.
                ChannelsInputAdapter.obj(false).present().toJson(
                    writer,
                    customScalarAdapters,
                    value.androidConfiguration
                )
            }

            else -> {}
        }
    }
}
