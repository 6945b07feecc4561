package app.ixnobex

/**
 * Only documentUUID is required; title and cardImage may be null or absent.
 */
object CardAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexRichContent.Data> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexRichContent.Data {
        var title: String? = null
        var documentUUID: String? = null
        var cardImage: ZalbeBexRichContent.CardImage? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> title = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
                1 -> documentUUID = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters) as String
                // A null cardImage is accepted and stays null.
                2 -> cardImage = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(ContentVariantsAdapter, false)).fromJson(reader, customScalarAdapters) as ZalbeBexRichContent.CardImage?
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

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: ZalbeBexRichContent.Data,
    ) {
        writer.name("title")
        com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.title)
        writer.name("documentUUID")
        com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.documentUUID)
        writer.name("cardImage")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(ContentVariantsAdapter, false)).toJson(writer, customScalarAdapters, value.cardImage)
    }
}
