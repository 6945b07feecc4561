package app.graphql.adapters

import app.graphql3.MemberRecipeQuery

/**
 * height and width are nullable integers, while url is required.
 */
object ImageAdapter4 : G6.b_2<MemberRecipeQuery.Image> {
    val RESPONSE_NAMES = listOf("height", "url", "width")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): MemberRecipeQuery.Image {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> height = G6.d_2.h.a(reader, customScalarAdapters)
                1 -> url = G6.d_2.a.a(reader, customScalarAdapters)
                2 -> width = G6.d_2.h.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only url is checked; a missing size stays null.
        return MemberRecipeQuery.Image(height, url!!, width)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: MemberRecipeQuery.Image) {
        writer.J1("height")
        G6.d_2.h.b(writer, customScalarAdapters, value.height)
        writer.J1("url")
        G6.d_2.a.b(writer, customScalarAdapters, value.url)
        writer.J1("width")
        G6.d_2.h.b(writer, customScalarAdapters, value.width)
    }
}
