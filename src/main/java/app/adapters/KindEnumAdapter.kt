package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.LoyaltyProgramType

/**
 * Maps LoyaltyProgramType to and from its raw string.
 */
object KindEnumAdapter : b_2<LoyaltyProgramType> {
    override fun a(reader: f_2, customScalarAdapters: p_2): LoyaltyProgramType {
        val rawValue: String = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
        // Any string without a matching rawValue yields UNKNOWN__.
        return LoyaltyProgramType.values().firstOrNull { it.rawValue == rawValue } ?: LoyaltyProgramType.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: LoyaltyProgramType) {
        writer.S2(value.rawValue)
    }
}
