/*
 * Converts a marketing header's image set between JSON and ZalbeBexMarketingHeader.ImageSet in two
 * passes over one object: first __typename, then, after a rewind, the ContentImageVariants
 * fragment from the object's start.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The marketing header's image set: __typename, then the ContentImageVariants fragment read from the same object.
 */
object ContentParagraphAdapter : Adapter<ZalbeBexMarketingHeader.ImageSet> {
    val TYPENAME_FIELD = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexMarketingHeader.ImageSet {
        var __typename: String? = null
        // The loop runs while the next matched name is __typename. Any other result ends it, and
        // the rewind below returns to the start for the fragment.
        while (reader.selectName(TYPENAME_FIELD) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind()
        val contentImageVariants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)
        // A response without __typename fails here with a NullPointerException from the !!.
        return ZalbeBexMarketingHeader.ImageSet(__typename!!, contentImageVariants)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexMarketingHeader.ImageSet) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object, right after __typename.
        ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
    }
}
