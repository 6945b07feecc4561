/*
 * Parses ZalbeBexMarketingHeader.StickerImageSet in two passes over a single JSON object. The loop
 * takes __typename, and rewind then lets ContentImageVariantsAdapter read the whole object again.
 * The rewind works only on a reader that can return to the object's start, such as one buffered by
 * obj(true).
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedWrapperAdapter : Adapter<ZalbeBexMarketingHeader.StickerImageSet> {

    val TYPENAME_FIELD = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexMarketingHeader.StickerImageSet {
        var __typename: String? = null

        while (reader.selectName(TYPENAME_FIELD) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // the fragment fields are read from the same object again
        reader.rewind()
        val contentImageVariants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)
        // Throws NullPointerException when __typename was missing.
        return ZalbeBexMarketingHeader.StickerImageSet(__typename!!, contentImageVariants)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexMarketingHeader.StickerImageSet) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The variant fields follow __typename in the same object, mirroring the order fromJson
        // reads them in.
        ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
    }
}
