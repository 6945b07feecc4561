/*
 * Converts the JSON fields of one BriteTix card into a GetBriteTixQuery.BriteTix and back.
 * fromJson stores each known field in a local variable as it arrives, in any order, and builds the
 * object once the reader has no more matching names. toJson writes all ten fields in a fixed
 * order, nulls included. Neither method opens or closes the JSON object, so both expect the
 * wrapper from obj(), or another caller, to have done so. Both nested objects go through their own
 * adapters with buffering on.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetBriteTixQuery
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Reads and writes one BriteTix object. Fields the response omits stay null, and only
 * isExternalLink, link and title are required.
 */
object CardDataAdapter : Adapter<GetBriteTixQuery.BriteTix> {
    /**
     * Each local starts as null, so a field that is absent from the input stays null, and a field
     * that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBriteTixQuery.BriteTix {
        var stickerImages: GetBriteTixQuery.StickerImages? = null
        var campaignTag: String? = null
        var documentUUID: String? = null
        var isExternalLink: Boolean? = null
        var link: String? = null
        var theme: String? = null
        var propositionTag: String? = null
        var title: String? = null
        var titleAnalytics: String? = null
        var images: GetBriteTixQuery.Images? = null
        while (true) {
            // selectName returns the field's index in RESPONSE_NAMES and skips names it does not
            // know. It returns -1 when the object has no more fields, which falls through to
            // break.
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so StickerImagesAdapter can rewind inside
                // it. nullable() turns a JSON null into null without calling that adapter.
                0 -> stickerImages = StickerImagesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> campaignTag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> documentUUID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // BooleanAdapter and StringAdapter accept no JSON null, so isExternalLink, link
                // and title must hold real values whenever they appear.
                3 -> isExternalLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> theme = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> propositionTag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> titleAnalytics = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> images = BriteTixImagesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! calls throw NullPointerException when a required field never arrived. For
        // example, a card with only title and link fails on isExternalLink, the first !!
        // evaluated.
        return GetBriteTixQuery.BriteTix(stickerImages, campaignTag, documentUUID, isExternalLink!!, link!!, theme, propositionTag, title!!, titleAnalytics, images)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBriteTixQuery.BriteTix) {
        writer.name("stickerImages")
        StickerImagesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.stickerImages)
        writer.name("campaignTag")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.campaignTag)
        writer.name("documentUUID")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentUUID)
        writer.name("isExternalLink")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isExternalLink)
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name("theme")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.theme)
        writer.name("propositionTag")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.propositionTag)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("titleAnalytics")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleAnalytics)
        writer.name("images")
        BriteTixImagesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.images)
    }

    /**
     * The index order here must match the when branches in fromJson. Moving a name without moving
     * its branch would store that field in the wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf("stickerImages", "campaignTag", "documentUUID", "isExternalLink", "link", "theme", "propositionTag", "title", "titleAnalytics", "images")
}
