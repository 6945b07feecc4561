/*
 * Decodes sticker images in two passes over one JSON object and writes them back as one object.
 * The first pass picks out __typename, and after a rewind the second pass hands the whole object
 * to ContentImageVariantsAdapter.
 */
package app.graphql.adapters

import app.graphql3.GetBriteTixQuery
import app.ixnobex.ContentImageVariantsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a BriteTix card's sticker images: "__typename", then the ContentImageVariants fragment from the
 * same object.
 */
object StickerImagesAdapter : Adapter<GetBriteTixQuery.StickerImages> {
    /**
     * Only __typename is matched here; every other field is left for the second pass.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBriteTixQuery.StickerImages {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind goes back to the start of the current object, so ContentImageVariantsAdapter sees
        // all of its fields, including any passed over while looking for __typename. The reader
        // must support rewinding.
        reader.rewind()
        val contentImageVariants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if it was absent, !! throws, after the fragment has already been
        // read.
        return GetBriteTixQuery.StickerImages(__typename = __typename!!, contentImageVariants = contentImageVariants)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBriteTixQuery.StickerImages) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object right after __typename, with no
        // field name of their own.
        ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
    }
}
