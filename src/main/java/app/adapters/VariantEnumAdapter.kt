package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.FulfillmentStatus

/**
 * Maps FulfillmentStatus to and from its raw string.
 */
object VariantEnumAdapter : b_2<FulfillmentStatus> {
    override fun a(reader: f_2, customScalarAdapters: p_2): FulfillmentStatus {
        val rawValue: String = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
        // An unrecognised raw string falls back to UNKNOWN__ instead of throwing.
        return FulfillmentStatus.values().firstOrNull { it.rawValue == rawValue } ?: FulfillmentStatus.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: FulfillmentStatus) {
        writer.S2(value.rawValue)
    }
}
