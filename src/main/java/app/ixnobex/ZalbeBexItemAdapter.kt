/*
 * Turns one page entry JSON object into a ContentMobilePageEntryFragment and writes it back.
 * fromJson picks up twelve keys in any order. It converts linkType from its raw string into an
 * enum and reads images and stickerImages as lists of buffered objects, so TypenameAdapter3 can
 * rewind within each image. After the loop, it requires every field that the fragment declares
 * non-null. toJson writes all twelve keys in the list's order.
 */
package app.ixnobex

import app.ixnobex.ContentMobilePageEntryFragment.Image
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.LinkType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ZalbeBexItemAdapter : Adapter<ContentMobilePageEntryFragment> {
    /**
     * Branch numbers 0 to 11 in fromJson are positions in this list, so inserting or reordering
     * names here also changes the when.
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
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): ContentMobilePageEntryFragment {
        var link: String? = null
        var linkType: LinkType? = null
        var isExternalLink: Boolean? = null
        var title: String? = null
        var titleAnalytics: String? = null
        var subtitle: String? = null
        var subtitleAnalytics: String? = null
        var theme: String? = null
        var images: List<Image>? = null
        var stickerImages: List<ContentMobilePageEntryFragment.StickerImage>? = null
        var campaignTag: String? = null
        var documentUUID: String? = null

        while (true) {
            when (reader.selectName(FLEX_PAGE_FIELDS)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null for linkType makes nextString()!! throw. A string that matches no
                // rawValue in LinkType becomes UNKNOWN__ instead of failing; for example, a newer
                // server value not yet in the enum is read as UNKNOWN__.
                1 -> {
                    val s = reader.nextString()!!
                    linkType = LinkType.values().firstOrNull { it.rawValue == s } ?: LinkType.UNKNOWN__
                }
                2 -> isExternalLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> titleAnalytics = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> subtitleAnalytics =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                7 -> theme = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Each element is opened with obj(true), so it is buffered and TypenameAdapter3
                // can rewind after reading __typename; list() expects a JSON array, and an empty
                // array gives an empty list.
                8 -> images =
                    TypenameAdapter3.obj(true).list()
                        .fromJson(reader, customScalarAdapters)

                // Same buffered-list handling as images, using ImageSetWrapperAdapter for each
                // element.
                9 -> stickerImages =
                    ImageSetWrapperAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)

                10 -> campaignTag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> documentUUID = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // link, linkType, isExternalLink, title, images, stickerImages and documentUUID must all
        // have appeared; a missing one makes its !! throw NullPointerException.
        return ContentMobilePageEntryFragment(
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

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentMobilePageEntryFragment
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name("linkType")
        // Writes the enum's rawValue directly. A value read as UNKNOWN__ is therefore written back
        // with UNKNOWN__'s rawValue, not with the string that was originally received.
        writer.value(value.linkType.rawValue)
        writer.name("isExternalLink")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isExternalLink)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("titleAnalytics")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleAnalytics)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("subtitleAnalytics")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitleAnalytics)
        writer.name("theme")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.theme)
        writer.name("images")
        // Uses the same obj(true).list() wrapping as fromJson, so each image is written as its own
        // object inside an array.
        TypenameAdapter3.obj(true).list().toJson(writer, customScalarAdapters, value.images)
        writer.name("stickerImages")
        ImageSetWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.stickerImages)
        writer.name("campaignTag")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.campaignTag)
        writer.name("documentUUID")
        StringAdapter.toJson(writer, customScalarAdapters, value.documentUUID)
    }
}
