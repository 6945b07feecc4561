package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.LoyaltyProgramQuery.ImagePack
import app.graphql3.LoyaltyProgramQuery.LargeProductImage
import app.graphql3.LoyaltyProgramQuery.MediumProductImage
import app.graphql3.LoyaltyProgramQuery.SmallProductImage
import app.model4.ProductImageAngle

object ImageSizesAdapter : b_2<ImagePack> {
    val RESPONSE_NAMES = listOf("small", "medium", "large", "angle")

    /**
     * Only angle is required; each image size may be absent or null.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): ImagePack {
        var small: SmallProductImage? = null
        var medium: MediumProductImage? = null
        var large: LargeProductImage? = null
        var angle: ProductImageAngle? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // The true flag on these image adapters differs from the false used elsewhere in
                // this file's siblings, so these nested objects are read with a different mode
                // than the other adapters here.
                0 -> small = d_2.b(d_2.c(ImageAdapter, true)).a(reader, customScalarAdapters)
                1 -> medium = d_2.b(d_2.c(ImageAdapter2, true)).a(reader, customScalarAdapters)
                2 -> large = d_2.b(d_2.c(ImageAdapter3, true)).a(reader, customScalarAdapters)
                // reads the raw enum string; unmatched values fall back to UNKNOWN__
                3 -> angle = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters").let { rawValue -> ProductImageAngle.values().firstOrNull { it.rawValue == rawValue } ?: ProductImageAngle.UNKNOWN__ }
                else -> break@loop
            }
        }

        // A missing angle key throws here, while an angle with an unrecognised value has already
        // become UNKNOWN__.
        return ImagePack(small = small, medium = medium, large = large, angle = angle!!)

    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ImagePack) {
        writer.J1("small")
        d_2.b(d_2.c(ImageAdapter, true)).b(writer, customScalarAdapters, value.small)
        writer.J1("medium")
        d_2.b(d_2.c(ImageAdapter2, true)).b(writer, customScalarAdapters, value.medium)
        writer.J1("large")
        d_2.b(d_2.c(ImageAdapter3, true)).b(writer, customScalarAdapters, value.large)
        writer.J1("angle")
        // The enum is written as its rawValue string, the same form the reader matches against.
        writer.S2(value.angle.rawValue)
    }
}
