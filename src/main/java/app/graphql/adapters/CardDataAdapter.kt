package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.GetBriteTixQuery

/**
 * Reads and writes one BriteTix object. Fields the response omits stay null, and only
 * isExternalLink, link and title are required.
 */
object CardDataAdapter : Adapter3<GetBriteTixQuery.BriteTix> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetBriteTixQuery.BriteTix {
        var stickerImages: GetBriteTixQuery.StickerImage? = null
        var campaignTag: String? = null
        var documentUUID: String? = null
        var isExternalLink: Boolean? = null
        var link: String? = null
        var theme: String? = null
        var propositionTag: String? = null
        var title: String? = null
        var titleAnalytics: String? = null
        var images: GetBriteTixQuery.Image? = null
        while (true) {
            // selectName returns the position of the current key in RESPONSE_NAMES. Any other
            // result ends the loop, so the when branches must follow that list's order.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both typed sub-objects go through present(..., true), unlike the plain scalar
                // fields.
                0 -> stickerImages = Adapters.nullable(Adapters.present(TypenameWrapperAdapter, true)).fromJson(reader, customScalarAdapters)
                1 -> campaignTag = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                2 -> documentUUID = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                3 -> isExternalLink = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> link = Adapters.anyAdapter.fromJson(reader, customScalarAdapters)
                5 -> theme = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                6 -> propositionTag = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                7 -> title = Adapters.anyAdapter.fromJson(reader, customScalarAdapters)
                8 -> titleAnalytics = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                9 -> images = Adapters.nullable(Adapters.present(TypenameAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing isExternalLink, link or title makes `!!` throw a NullPointerException. The
        // other fields are passed on as null.
        return GetBriteTixQuery.BriteTix(stickerImages, campaignTag, documentUUID, isExternalLink!!, link!!, theme, propositionTag, title!!, titleAnalytics, images)
    }
    /**
     * Writes every field in a fixed order, including null ones. It writes no begin or end object,
     * so the caller frames the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBriteTixQuery.BriteTix) {
        writer.name("stickerImages")
        Adapters.nullable(Adapters.present(TypenameWrapperAdapter, true)).toJson(writer, customScalarAdapters, value.stickerImages)
        writer.name("campaignTag")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.campaignTag)
        writer.name("documentUUID")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.documentUUID)
        writer.name("isExternalLink")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.isExternalLink)
        writer.name("link")
        Adapters.anyAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name("theme")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.theme)
        writer.name("propositionTag")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.propositionTag)
        writer.name("title")
        Adapters.anyAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("titleAnalytics")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.titleAnalytics)
        writer.name("images")
        Adapters.nullable(Adapters.present(TypenameAdapter, true)).toJson(writer, customScalarAdapters, value.images)
    }

    /**
     * Positions must match the when branches in fromJson. Reordering or inserting a name shifts
     * which field each key fills.
     */
    val RESPONSE_NAMES: List<String> = listOf("stickerImages", "campaignTag", "documentUUID", "isExternalLink", "link", "theme", "propositionTag", "title", "titleAnalytics", "images")
}
