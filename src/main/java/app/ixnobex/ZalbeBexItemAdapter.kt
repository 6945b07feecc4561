package app.ixnobex

import app.ixnobex.ContentMobilePageEntry.Image2
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.LinkType
import json.JsonReader2

object ZalbeBexItemAdapter : Adapter3<ContentMobilePageEntry> {
    /**
     * Indexes 0 to 11 in fromJson follow this order; inserting a name shifts every later branch.
     */
    val FLEX_PAGE_FIELDS = listOf(
        "link",
        "linkType",
        "isExternalLink",
        "title",
        "titleAnalytics",
        "subtitle",
        "subtitleAnalytics",
        "theme",
        "images",
        "stickerImages",
        "campaignTag",
        "documentUUID"
    )

    override fun fromJson(
        reader: JsonReader2, customScalarAdapters: CustomScalarAdapters
    ): ContentMobilePageEntry {
        var link: String? = null
        var linkType: LinkType? = null
        var isExternalLink: Boolean? = null
        var title: String? = null
        var titleAnalytics: String? = null
        var subtitle: String? = null
        var subtitleAnalytics: String? = null
        var theme: String? = null
        var images: List<Image2>? = null
        var stickerImages: List<ImageSetWrapper>? = null
        var campaignTag: String? = null
        var documentUUID: String? = null

        while (true) {
            when (reader.selectName(FLEX_PAGE_FIELDS)) {
                0 -> link = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // linkType is read as a raw string; a value matching no LinkType rawValue
                    // becomes UNKNOWN__, so new server values never fail parsing.
                    val s = reader.nextString()!!
                    linkType = LinkType.values().firstOrNull { it.rawValue == s } ?: LinkType.UNKNOWN__
                }
                2 -> isExternalLink = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                4 -> titleAnalytics = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> subtitle = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> subtitleAnalytics =
                    Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)

                7 -> theme = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Each image element goes through TypenameAdapter3, which reads the element object
                // twice; a null element is rejected by nonNull.
                8 -> images =
                    Adapters.list(Adapters.nonNull(TypenameAdapter3, true))
                        .fromJson(reader, customScalarAdapters)

                9 -> stickerImages =
                    Adapters.list(Adapters.nonNull(ImageSetWrapperAdapter, true))
                        .fromJson(reader, customScalarAdapters)

                10 -> campaignTag = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> documentUUID = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // link, linkType, isExternalLink, title, images, stickerImages and documentUUID must all
        // have been seen, or the force-unwrap throws; an empty list still passes.
        return ContentMobilePageEntry(
            link = link!!,
            linkType = linkType!!,
            isExternalLink = isExternalLink!!,
            title = title!!,
            titleAnalytics = titleAnalytics,
            subtitle = subtitle,
            subtitleAnalytics = subtitleAnalytics,
            theme = theme,
            images = images!!,
            stickerImages = stickerImages!!,
            campaignTag = campaignTag,
            documentUUID = documentUUID!!
        )
    }
}
