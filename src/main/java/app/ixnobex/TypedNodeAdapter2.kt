/*
 * Builds ZalbeBexYouTube.ImageSet from one JSON object. It reads __typename, rewinds, and then
 * lets ContentImageVariantsAdapter parse the same object for the image variants. Rewinding needs a
 * reader that can go back, which VideoAdapter provides by wrapping this adapter in obj(true).
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter2 : Adapter<ZalbeBexYouTube.ImageSet> {

    val TYPENAME_FIELD = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexYouTube.ImageSet {
        var __typename: String? = null

        while (reader.selectName(TYPENAME_FIELD) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // the fragment fields are read from the same object again
        reader.rewind()
        val contentImageVariants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)
        // Fails with NullPointerException if no __typename was read.
        return ZalbeBexYouTube.ImageSet(__typename!!, contentImageVariants)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexYouTube.ImageSet) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Writes the variant fields right after __typename, with no nested object between them,
        // matching how fromJson reads them.
        ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
    }
}
