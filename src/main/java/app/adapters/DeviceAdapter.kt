package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.DeviceInput

/**
 * Device input is write-only; enum fields are sent as their raw string values.
 */
object DeviceAdapter: b_2<DeviceInput> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): DeviceInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: DeviceInput,
    ) {
        writer.J1("id")
        d_2.a.b(writer, customScalarAdapters, value.deviceId)
        writer.J1("operatingSystem")
        // Written directly as the raw string rather than through a scalar adapter.
        writer.S2(value.operatingSystem.rawValue)
        writer.J1("type")
        writer.S2(value.deviceType.rawValue)
    }
}
