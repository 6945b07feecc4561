/*
 * Builds GetBriteTixQuery.Images from one JSON object in two passes: a scan for __typename, then a
 * rewind so that ContentImageVariantsAdapter reads the same object again from its first field.
 * toJson mirrors this by writing __typename and then letting the fragment adapter add its own
 * fields to the same object.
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
 * Reads a BriteTix card's images: "__typename", then the ContentImageVariants fragment from the
 * same object.
 */
object BriteTixImagesAdapter : Adapter<GetBriteTixQuery.Images> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBriteTixQuery.Images {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The scan above has already consumed fields, so rewinding is what lets the fragment see
        // all of them; the reader must therefore be one that can rewind, as a buffered one can.
        reader.rewind()
        val contentImageVariants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)
        // __typename!! throws if the object had no __typename.
        return GetBriteTixQuery.Images(__typename = __typename!!, contentImageVariants = contentImageVariants)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBriteTixQuery.Images) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
    }
}
