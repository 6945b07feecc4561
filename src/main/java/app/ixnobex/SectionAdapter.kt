package app.ixnobex

/**
 * Adapter for a section. Only entries is mandatory; title, type and seeMoreLink may be absent.
 */
object SectionAdapter : G6.b_2<ZalbeBexSelroRa.Data> {
    val fieldNames = listOf("title", "type", "entries", "seeMoreLink")

    override fun a(
            reader: K6.f_2,
            customScalarAdapters: G6.p_2,
    ): ZalbeBexSelroRa.Data {
        var title: String? = null
        var type: String? = null
        var entries: List<Any>? = null
        var seeMoreLink: ZalbeBexSelroRa.SeeMoreLink? = null

        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> title = G6.d_2.f.a(reader, customScalarAdapters)
                1 -> type = G6.d_2.f.a(reader, customScalarAdapters)
                // Each entry is read by CardFragmentAdapter with the same false flag used when
                // writing. The two sides must keep matching flags to round-trip.
                2 -> entries = G6.d_2.a(G6.d_2.c(CardFragmentAdapter, false)).a(
                        reader,
                        customScalarAdapters,
                )
                // seeMoreLink goes through the same G6.d_2.b wrapper as the nullable values in
                // LinkAdapter2, so a missing link stays null.
                3 -> seeMoreLink =
                        G6.d_2.b(G6.d_2.c(LinkAdapter3, false))
                                .a(reader, customScalarAdapters)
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

    override fun b(
            writer: K6.g_2,
            customScalarAdapters: G6.p_2,
            value: ZalbeBexSelroRa.Data,
    ) {
        writer.J1("title")
        G6.d_2.f.b(writer, customScalarAdapters, value.title)
        writer.J1("type")
        G6.d_2.f.b(writer, customScalarAdapters, value.type)
        // The entries wrapper here must mirror the one used on read, or the output will not parse
        // back.
        writer.J1("entries")
        G6.d_2.a(G6.d_2.c(CardFragmentAdapter, false))
                .b(writer, customScalarAdapters, value.entries)
        writer.J1("seeMoreLink")
        G6.d_2.b(G6.d_2.c(LinkAdapter3, false))
                .b(writer, customScalarAdapters, value.seeMoreLink)
    }
}
