package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.IosConfigurationInput
import builder.AdapterErrors

/**
 * Writes this input object without reading any field of value.
 */
object NotificationSettingsAdapter : b_2<IosConfigurationInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): IosConfigurationInput {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: IosConfigurationInput) {
        // Both flags are always written as false.
        writer.J1("userAskedEnableNotifications")
        // Both values are the literal false, so the contents of value never reach the output.
        d_2.d.b(writer, customScalarAdapters, false)
        writer.J1("isAppIconBadgeEnabled")
        d_2.d.b(writer, customScalarAdapters, false)
    }
}
