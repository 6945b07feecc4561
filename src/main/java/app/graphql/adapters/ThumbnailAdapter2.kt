package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.RecipeSuggestionsForProductIdQuery

object ThumbnailAdapter2 : b_2<RecipeSuggestionsForProductIdQuery.Image2> {

    /**
     * This key order differs from MessageCenterIconAdapter, with width first, so the indices
     * follow this list rather than that one.
     */
    val RESPONSE_KEYS = listOf("width", "height", "url")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): RecipeSuggestionsForProductIdQuery.Image2 {
        var _width: Int? = null
        var _height: Int? = null
        var _url: String? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                0 -> _width = d_2.h.a(reader, customScalarAdapters)
                1 -> _height = d_2.h.a(reader, customScalarAdapters)
                // url uses d_2.f here, while the required url in MessageCenterIconAdapter uses
                // d_2.a, and the result stays nullable.
                2 -> _url = d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is optional, so an empty object yields an Image2 with all three values null.
        return RecipeSuggestionsForProductIdQuery.Image2(
            width = _width,
            height = _height,
            url = _url
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: RecipeSuggestionsForProductIdQuery.Image2
    ) {
        writer.J1("width")
        d_2.h.b(writer, customScalarAdapters, value.width)

        writer.J1("height")
        d_2.h.b(writer, customScalarAdapters, value.height)

        writer.J1("url")
        d_2.f.b(writer, customScalarAdapters, value.url)
    }
}
