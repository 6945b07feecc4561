package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.LoyaltyProgramCtaLinkType

/**
 * Maps LoyaltyProgramCtaLinkType to and from its raw string.
 */
object StatusEnumAdapter : b_2<LoyaltyProgramCtaLinkType> {
    override fun a(reader: f_2, customScalarAdapters: p_2): LoyaltyProgramCtaLinkType {
        val rawValue: String = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
        // An unknown raw value falls back to UNKNOWN__ rather than throwing.
        return LoyaltyProgramCtaLinkType.values().firstOrNull { it.rawValue == rawValue } ?: LoyaltyProgramCtaLinkType.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: LoyaltyProgramCtaLinkType) {
        writer.S2(value.rawValue)
    }
}
