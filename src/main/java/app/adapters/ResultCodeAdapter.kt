package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.ProductCardBonusPromotionType

/**
 * Maps ProductCardBonusPromotionType to and from its raw string; reading does not fail on values
 * this build lacks.
 */
object ResultCodeAdapter : b_2<ProductCardBonusPromotionType> {

    override fun a(
            reader: f_2,
            customScalarAdapters: p_2
    ): ProductCardBonusPromotionType {
        val rawValue = e_2.a(
                reader,
                "reader",
                customScalarAdapters,
                "customScalarAdapters"
        )
        // Unmatched raw values fall back to UNKNOWN__
        return ProductCardBonusPromotionType.safeValueOf(rawValue)
    }

    override fun b(
            writer: g_2,
            customScalarAdapters: p_2,
            value: ProductCardBonusPromotionType
    ) {
        // Writes the raw string, so unrecognised values round-trip unchanged.
        writer.S2(value.rawValue)
    }
}
