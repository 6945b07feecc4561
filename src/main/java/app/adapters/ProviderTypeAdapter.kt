package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.BonusTheme

/**
 * Maps BonusTheme to and from its raw string; unknown values read from the stream fall back rather
 * than throw.
 */
object ProviderTypeAdapter : b_2<BonusTheme> {

    override fun a(reader: f_2, customScalarAdapters: p_2): BonusTheme {
        val rawValue = e_2.a(
                reader,
                "reader",
                customScalarAdapters,
                "customScalarAdapters"
        )
        // Unmatched raw values fall back to UNKNOWN__
        return BonusTheme.safeValueOf(rawValue)
    }

    override fun b(
            writer: g_2,
            customScalarAdapters: p_2,
            value: BonusTheme
    ) {
        // Round-trips the raw string rather than the enum name.
        writer.S2(value.rawValue)
    }
}
