package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.CheckoutATPLimitType

/**
 * Maps CheckoutATPLimitType to and from its raw string; reading does not throw on unrecognised
 * values.
 */
object StatusCodeAdapter : b_2<CheckoutATPLimitType> {

    override fun a(reader: f_2, customScalarAdapters: p_2): CheckoutATPLimitType {
        val rawValue = e_2.a(
                reader,
                "reader",
                customScalarAdapters,
                "customScalarAdapters"
        )
        // Unmatched raw values fall back to UNKNOWN__
        return CheckoutATPLimitType.safeValueOf(rawValue)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: CheckoutATPLimitType) {
        // Writes the raw string the value was read from or declared with.
        writer.S2(value.rawValue)
    }
}
