package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.BonusSegmentType

/**
 * Maps BonusSegmentType to and from its raw string form; reading tolerates values this build does
 * not know.
 */
object PaymentMethodTypeAdapter : b_2<BonusSegmentType> {

    override fun a(reader: f_2, customScalarAdapters: p_2): BonusSegmentType {
        val rawValue = e_2.a(
                reader,
                "reader",
                customScalarAdapters,
                "customScalarAdapters"
        )
        // Unmatched raw values fall back to UNKNOWN__
        return BonusSegmentType.safeValueOf(rawValue)
    }

    override fun b(
            writer: g_2,
            customScalarAdapters: p_2,
            value: BonusSegmentType
    ) {
        // Writes the raw string, so an UNKNOWN__ read earlier is written back with its own raw
        // value.
        writer.S2(value.rawValue)
    }
}
