package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.GetCmsHeaderQuery

/** Reads and writes a proposition header with its title, subtitle, images and sticker. */
object PromoImagesAdapter : b_2<GetCmsHeaderQuery.OnContentMobilePropositionHeader> {
    /**
     * The index of each name selects the when branch in read, so reordering this list changes
     * which variable a field fills.
     */
    val RESPONSE_NAMES = listOf("title", "subtitle", "portraitImage", "landscapeImage", "sticker")

    override fun a(reader: f_2, customScalarAdapters: p_2): GetCmsHeaderQuery.OnContentMobilePropositionHeader =
        read(reader, customScalarAdapters)

    override fun b(writer: g_2, customScalarAdapters: p_2, value: GetCmsHeaderQuery.OnContentMobilePropositionHeader) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * The loop ends at the first name not in RESPONSE_NAMES, which y4 reports as a non-matching
     * index.
     */
    fun read(reader: f_2, customScalarAdapters: p_2): GetCmsHeaderQuery.OnContentMobilePropositionHeader {
        var title: String? = null
        var subtitle: String? = null
        var portraitImage: List<Any?>? = null
        var landscapeImage: List<Any?>? = null
        var sticker: List<Any?>? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> title = d_2.a.a(reader, customScalarAdapters)
                1 -> subtitle = d_2.f.a(reader, customScalarAdapters)
                // Both image lists are required, but their elements come through fragment-aware
                // adapters.
                2 -> portraitImage = d_2.a(d_2.c(TypenameOptionalAdapter, true)).a(reader, customScalarAdapters)
                3 -> landscapeImage = d_2.a(d_2.c(TypenameWrapperAdapter2, true)).a(reader, customScalarAdapters)
                // Only sticker may itself be null; each of its elements goes through
                // TypenameFragmentAdapter5.
                4 -> sticker = d_2.b(d_2.a(d_2.c(TypenameFragmentAdapter5, true))).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // title, portraitImage and landscapeImage are required, so a missing key throws
        // NullPointerException here instead of building a partial header.
        return GetCmsHeaderQuery.OnContentMobilePropositionHeader(
            title = title!!,
            subtitle = subtitle,
            portraitImage = portraitImage!!,
            landscapeImage = landscapeImage!!,
            sticker = sticker
        )
    }

    fun write(writer: g_2, customScalarAdapters: p_2, value: GetCmsHeaderQuery.OnContentMobilePropositionHeader) {
        writer.J1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.J1("subtitle")
        d_2.f.b(writer, customScalarAdapters, value.subtitle)
        writer.J1("portraitImage")
        d_2.a(d_2.c(TypenameOptionalAdapter, true)).b(writer, customScalarAdapters, value.portraitImage)
        writer.J1("landscapeImage")
        d_2.a(d_2.c(TypenameWrapperAdapter2, true)).b(writer, customScalarAdapters, value.landscapeImage)
        writer.J1("sticker")
        d_2.b(d_2.a(d_2.c(TypenameFragmentAdapter5, true))).b(writer, customScalarAdapters, value.sticker)
    }

}
