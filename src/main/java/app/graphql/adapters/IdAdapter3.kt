package app.graphql.adapters

import app.graphql3.ZalbeBexRichContentDetailQuery

/**
 * Carries only the product id, which is required.
 */
object IdAdapter3 : G6.b_2<ZalbeBexRichContentDetailQuery.RichContentProduct> {
    val RESPONSE_NAMES = listOf("id")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexRichContentDetailQuery.RichContentProduct {
        var id: Int? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> id = G6.d_2.b.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws when the response has no id.
        return ZalbeBexRichContentDetailQuery.RichContentProduct(id!!)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: ZalbeBexRichContentDetailQuery.RichContentProduct) {
        writer.J1("id")
        G6.d_2.b.b(writer, customScalarAdapters, value.id)
    }
}
