/*
 * Converts a proposition header object to and from JSON, with fromJson and toJson forwarding to
 * read and write. read collects the five fields in whatever order the reader presents them, then
 * checks which ones are required. write emits all five in a fixed order. The title and both image
 * lists are required, while subtitle and sticker may be null. Each list element is read by its own
 * object adapter through obj(true).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.Address2

/** Reads and writes a proposition header with its title, subtitle, images and sticker. */
object PromoImagesAdapter : Adapter<Address2.OnContentMobilePropositionHeader> {
    val RESPONSE_NAMES = listOf("title", "subtitle", "portraitImage", "landscapeImage", "sticker")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address2.OnContentMobilePropositionHeader =
        read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Address2.OnContentMobilePropositionHeader) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * read expects the reader to be positioned inside the object already; opening and closing the
     * object is left to the caller.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address2.OnContentMobilePropositionHeader {
        var title: String? = null
        var subtitle: String? = null
        var portraitImage: List<app.graphql3.Address2.PortraitImage>? = null
        var landscapeImage: List<app.graphql3.Address2.LandscapeImage>? = null
        var sticker: List<app.graphql3.Address2.Sticker>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The image lists have no nullable() wrapper, so each must be a JSON array. Only
                // the sticker list, at index 4, accepts null.
                2 -> portraitImage = TypenameOptionalAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                3 -> landscapeImage = TypenameWrapperAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                4 -> sticker = TypenameFragmentAdapter5.INSTANCE.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only title, portraitImage and landscapeImage pass through !!. A header missing any of
        // them throws, while a missing subtitle or sticker stays null.
        return Address2.OnContentMobilePropositionHeader(
            title = title!!,
            subtitle = subtitle,
            portraitImage = portraitImage!!,
            landscapeImage = landscapeImage!!,
            sticker = sticker
        )
    }

    /**
     * Names are written in RESPONSE_NAMES order, and nullable fields are written as explicit
     * nulls, so the output always contains all five names.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Address2.OnContentMobilePropositionHeader) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("portraitImage")
        TypenameOptionalAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.portraitImage)
        writer.name("landscapeImage")
        TypenameWrapperAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.landscapeImage)
        writer.name("sticker")
        TypenameFragmentAdapter5.INSTANCE.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.sticker)
    }

}
