package app.catalog

import app.model4.ProductCardImageAngle

/**
 * Order of RESPONSE_NAMES must match the when branch indices.
 */
object ImagePackAdapter2 : G6.b_2<SearchProduct.ImagePack> {
    val RESPONSE_NAMES = listOf("angle", "medium")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): SearchProduct.ImagePack {
        var angle: ProductCardImageAngle? = null
        var medium: SearchProduct.Medium? = null

        while(true) {
            when(reader.y4(RESPONSE_NAMES)) {
                // Raw values without a matching constant map to UNKNOWN__
                0 -> angle = ProductCardImageAngle.safeValueOf(G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters"))
                1 -> medium = G6.d_2.b(G6.d_2.c(ImageAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws when angle is missing, while medium may stay null.
        return SearchProduct.ImagePack(angle!!, medium)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: SearchProduct.ImagePack) {
        writer.J1("angle")
        // Writes the raw string of the enum, so an UNKNOWN__ angle is written back with whatever
        // rawValue that constant carries.
        writer.S2(value.angle.rawValue)
        writer.J1("medium")
        G6.d_2.b(G6.d_2.c(ImageAdapter, false)).b(writer, customScalarAdapters, value.medium)
    }
}
