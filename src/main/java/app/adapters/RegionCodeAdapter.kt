package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.ProductCardIcon

/**
 * Maps ProductCardIcon to and from its raw string; icons unknown to this build still read without
 * error.
 */
object RegionCodeAdapter : b_2<ProductCardIcon> {

    override fun a(reader: f_2, customScalarAdapters: p_2): ProductCardIcon {
        val rawValue = e_2.a(
                reader,
                "reader",
                customScalarAdapters,
                "customScalarAdapters"
        )
        // Unmatched raw values fall back to UNKNOWN__
        return ProductCardIcon.safeValueOf(rawValue)
    }

    override fun b(
            writer: g_2,
            customScalarAdapters: p_2,
            value: ProductCardIcon
    ) {
        // Writes the raw string form of the icon.
        writer.S2(value.rawValue)
    }
}
