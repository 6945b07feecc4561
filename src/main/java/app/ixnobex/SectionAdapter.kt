package app.ixnobex

/**
 * Adapter for a section. Only entries is mandatory; title, type and seeMoreLink may be absent.
 */
object SectionAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexSelroRa.Data> {
    val fieldNames = listOf("title", "type", "entries", "seeMoreLink")

    override fun fromJson(
            reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    ): ZalbeBexSelroRa.Data {
        var title: String? = null
        var type: String? = null
        var entries: List<Any>? = null
        var seeMoreLink: ZalbeBexSelroRa.SeeMoreLink? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> title = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
                1 -> type = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
                // Each entry is read by CardFragmentAdapter with the same false flag used when
                // writing. The two sides must keep matching flags to round-trip.
                2 -> entries = com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(CardFragmentAdapter, false)).fromJson(
                        reader,
                        customScalarAdapters,
                )
                // seeMoreLink goes through the same com.apollographql.apollo3.api.Adapters.b wrapper as the nullable values in
                // LinkAdapter2, so a missing link stays null.
                3 -> seeMoreLink =
                        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(LinkAdapter3, false))
                                .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // entries!! throws if the key never appeared. An empty list is accepted.
        return ZalbeBexSelroRa.Data(
                title = title,
                type = type,
                entries = entries!!,
                seeMoreLink = seeMoreLink,
        )
    }

    override fun toJson(
            writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: ZalbeBexSelroRa.Data,
    ) {
        writer.name("title")
        com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.title)
        writer.name("type")
        com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.type)
        // The entries wrapper here must mirror the one used on read, or the output will not parse
        // back.
        writer.name("entries")
        com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(CardFragmentAdapter, false))
                .toJson(writer, customScalarAdapters, value.entries)
        writer.name("seeMoreLink")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(LinkAdapter3, false))
                .toJson(writer, customScalarAdapters, value.seeMoreLink)
    }
}
