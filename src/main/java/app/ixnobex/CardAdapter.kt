package app.ixnobex

/**
 * Only documentUUID is required; title and cardImage may be null or absent.
 */
object CardAdapter : G6.b_2<ZalbeBexRichContent.Data> {
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexRichContent.Data {
        var title: String? = null
        var documentUUID: String? = null
        var cardImage: ZalbeBexRichContent.CardImage? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                0 -> title = G6.d_2.f.a(reader, customScalarAdapters)
                1 -> documentUUID = G6.d_2.a.a(reader, customScalarAdapters) as String
                // A null cardImage is accepted and stays null.
                2 -> cardImage = G6.d_2.b(G6.d_2.c(ContentVariantsAdapter, false)).a(reader, customScalarAdapters) as ZalbeBexRichContent.CardImage?
                else -> break
            }
        }

        return ZalbeBexRichContent.Data(
            title = title,
            documentUUID = documentUUID!!,
            cardImage = cardImage,
        )
    }

    val RESPONSE_KEYS = listOf(
        "title",
        "documentUUID",
        "cardImage",
    )

    override fun b(
        writer: K6.g_2,
        customScalarAdapters: G6.p_2,
        value: ZalbeBexRichContent.Data,
    ) {
        writer.J1("title")
        G6.d_2.f.b(writer, customScalarAdapters, value.title)
        writer.J1("documentUUID")
        G6.d_2.a.b(writer, customScalarAdapters, value.documentUUID)
        writer.J1("cardImage")
        G6.d_2.b(G6.d_2.c(ContentVariantsAdapter, false)).b(writer, customScalarAdapters, value.cardImage)
    }
}
