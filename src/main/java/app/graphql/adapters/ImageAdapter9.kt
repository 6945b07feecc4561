package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.SearchRecipeQuery.Logo2

/**
 * Height and width are optional integers; only url is required.
 */
object ImageAdapter9 : b_2<Logo2> {
    val RESPONSE_NAMES = listOf("height", "url", "width")

    override fun a(reader: f_2, customScalarAdapters: p_2): Logo2 {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> height = d_2.h.a(reader, customScalarAdapters)
                // url goes through the non-null adapter, so a null value is not accepted the way
                // height and width are.
                1 -> url = d_2.a.a(reader, customScalarAdapters)
                2 -> width = d_2.h.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If the url key is absent the !! throws and no Logo2 is built.
        return Logo2(height = height, url = url!!, width = width)

    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Logo2) {
        writer.J1("height")
        d_2.h.b(writer, customScalarAdapters, value.height)
        writer.J1("url")
        d_2.a.b(writer, customScalarAdapters, value.url)
        writer.J1("width")
        d_2.h.b(writer, customScalarAdapters, value.width)
    }
}
