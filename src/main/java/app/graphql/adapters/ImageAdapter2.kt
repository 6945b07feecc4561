package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.BubblesListQuery

/**
 * Adapter for CoverImage. Width and height may stay null, but url must be present.
 */
object ImageAdapter2 : b_2<BubblesListQuery.CoverImage> {
    val fieldNames = listOf("width", "height", "url")

    override fun a(reader: f_2, customScalarAdapters: p_2): BubblesListQuery.CoverImage {
        var width: Int? = null
        var height: Int? = null
        var url: String? = null

        // The loop ends on any result other than 0, 1 or 2, so the branch numbers must stay
        // aligned with the positions in fieldNames.
        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> width = d_2.h.a(reader, customScalarAdapters)
                1 -> height = d_2.h.a(reader, customScalarAdapters)
                2 -> url = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Missing width or height passes through as null. A missing url throws
        // NullPointerException through `!!`.
        return BubblesListQuery.CoverImage(
            width = width,
            height = height,
            url = url!!,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: BubblesListQuery.CoverImage) {
        writer.J1("width")
        d_2.h.b(writer, customScalarAdapters, value.width)
        writer.J1("height")
        d_2.h.b(writer, customScalarAdapters, value.height)
        writer.J1("url")
        d_2.a.b(writer, customScalarAdapters, value.url)
    }
}
