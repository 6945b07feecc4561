package app.catalog

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.ProductImageAngle

/**
 * Reads an ImagePack by matching each key against KEYS by index; the loop ends when reader.y4
 * returns an index outside 0..1, and the object is built at that point.
 */
object AngleMediumAdapter : b_2 {
    val KEYS: List<String> = listOf("angle", "medium")

    override fun a(reader: f_2, customScalarAdapters: p_2): Any {
        var angle: ProductImageAngle? = null
        var medium: SearchProductFragment.Medium? = null
        while (true) {
            when (reader.y4(KEYS)) {
                0 -> {
                    val s = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    val values = ProductImageAngle.values()
                    angle = null
                    for (v in values) {
                        // Matching is an exact, case-sensitive comparison against each constant's
                        // value; a later "angle" key overwrites an earlier one.
                        if (v.value == s) {
                            angle = v
                            break
                        }
                    }
                    // Raw values without a matching constant fall back to UNKNOWN__
                    if (angle == null) {
                        angle = ProductImageAngle.UNKNOWN__
                    }
                }
                1 -> medium = d_2.b(d_2.c(TypenameAdapter, true))
                    .a(reader, customScalarAdapters) as SearchProductFragment.Medium?
                else -> return SearchProductFragment.ImagePack(angle!!, medium)
            }
        }
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Any?) {
        val imagePack = value as SearchProductFragment.ImagePack
        writer.J1("angle")
        writer.S2(imagePack.angle.value)
        writer.J1("medium")
        d_2.b(d_2.c(TypenameAdapter, true)).b(writer, customScalarAdapters, imagePack.medium)
    }
}
