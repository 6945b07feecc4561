/*
 * Converts Address2.LandscapeImage to and from JSON; it pairs a __typename with a fragment handled
 * by ContentMobileImageSetBasicAdapter. The __typename and the fragment share one JSON object.
 * Writing therefore appends the fragment's output after __typename, and reading scans the object
 * twice.
 */
package app.graphql.adapters

import app.ixnobex.ContentMobileImageSetBasicAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.Address2
import com.apollographql.apollo3.api.StringAdapter

internal object TypenameWrapperAdapter2 : Adapter<Address2.LandscapeImage> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Address2.LandscapeImage,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContentMobileImageSetBasicAdapter.toJson(writer, customScalarAdapters, value.contentMobileImageSetBasic)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Address2.LandscapeImage {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is picked up in this first pass, and the loop ends once
                // selectName returns anything other than 0.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind sends the reader back to the start of the object so the fragment adapter sees
        // every field. A missing __typename then fails at the !! below.
        reader.rewind()
        val contentMobileImageSetBasic = ContentMobileImageSetBasicAdapter.fromJson(reader, customScalarAdapters)
        return Address2.LandscapeImage(
            contentMobileImageSetBasic = contentMobileImageSetBasic,
            __typename = typename!!
        )
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
