/*
 * Reads a variant in two passes over one JSON object. A loop picks out __typename, the reader
 * rewinds, and ImageSetBasicAdapter parses the object from its start into the image-set fragment.
 * toJson writes __typename and lets the fragment adapter add its fields to the same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

/**
 * One image variant of a content image (`ContentImageVariantsAdapter`): its __typename, then the
 * image-set fragment fields of the same JSON object, read by ImageSetBasicAdapter.
 */
object ZalbeBexImageAdapter : Adapter<ContentImageVariants.Variant> {

    val typenameField: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentImageVariants.Variant {
        var __typename: String? = null
        // The labelled break leaves the while loop from inside the when; any result other than the
        // __typename index ends the first pass.
        loop@while (true) {
            when (reader.selectName(typenameField)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without the rewind, the fragment reader would start after __typename and miss any keys
        // read before it.
        reader.rewind()
        val contentImageSetBasic = ImageSetBasicAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if the key was not found, the !! below throws a
        // NullPointerException.
        return ContentImageVariants.Variant(
            __typename = __typename!!,
            contentImageSetBasic = contentImageSetBasic
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentImageVariants.Variant) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ImageSetBasicAdapter.toJson(writer, customScalarAdapters, value.contentImageSetBasic)
    }
}
