package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.ProductCardBonusSegmentType

/**
 * Maps ProductCardBonusSegmentType to and from its raw string; reading falls back rather than
 * failing on new values.
 */
object ModeTypeAdapter : b_2<ProductCardBonusSegmentType> {

    override fun a(
            reader: f_2,
            customScalarAdapters: p_2
    ): ProductCardBonusSegmentType {
        val rawValue = e_2.a(
                reader,
                "reader",
                customScalarAdapters,
                "customScalarAdapters"
        )
        // Unmatched raw values fall back to UNKNOWN__
        return ProductCardBonusSegmentType.safeValueOf(rawValue)
    }

    override fun b(
            writer: g_2,
            customScalarAdapters: p_2,
            value: ProductCardBonusSegmentType
    ) {
        // Writes the raw string form of the segment type.
        writer.S2(value.rawValue)
    }
}
