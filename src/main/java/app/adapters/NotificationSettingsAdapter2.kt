package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.DeviceNotificationSettingsInput

object NotificationSettingsAdapter2: b_2<DeviceNotificationSettingsInput> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): DeviceNotificationSettingsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: DeviceNotificationSettingsInput
    ) {
        writer.J1("enabledNotifications")
        d_2.d.b(writer, customScalarAdapters, value.enabledNotifications)

        writer.J1("device")
        d_2.c(DeviceAdapter, false).b(writer, customScalarAdapters, value.device)

        // Platform configurations are optional: only a present value writes its key, so absent
        // leaves the server value untouched.
        when (value.iosConfiguration) {
            is E_2.c_2 -> {
                writer.J1("iosConfiguration")
                // Present-value wrapper around a nullable object, so a present null is written as
                // null.
                d_2.d(d_2.b(d_2.c(NotificationSettingsAdapter, false))).b(
                    writer,
                    customScalarAdapters,
                    value.iosConfiguration
                )
            }

            else -> {}
        }

        when (value.androidConfiguration) {
            is E_2.c_2 -> {
                writer.J1("androidConfiguration")
                // Same handling as the iOS configuration, with the channel adapter for Android.
                d_2.d(d_2.b(d_2.c(ChannelsInputAdapter, false))).b(
                    writer,
                    customScalarAdapters,
                    value.androidConfiguration
                )
            }

            else -> {}
        }
    }
}
