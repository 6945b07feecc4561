package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.CheckoutErrors

/**
 * Maps CheckoutErrors to and from its raw string; unknown codes read from a response do not throw.
 */
object CardBrandAdapter : b_2<CheckoutErrors> {

    override fun a(reader: f_2, customScalarAdapters: p_2): CheckoutErrors {
        val rawValue = e_2.a(
                reader,
                "reader",
                customScalarAdapters,
                "customScalarAdapters"
        )
        // Unmatched raw values fall back to UNKNOWN__
        return CheckoutErrors.safeValueOf(rawValue)
    }

    override fun b(
            writer: g_2,
            customScalarAdapters: p_2,
            value: CheckoutErrors
    ) {
        // Writes the raw string form of the error code.
        writer.S2(value.rawValue)
    }
}
