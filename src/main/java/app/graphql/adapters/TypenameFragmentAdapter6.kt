/*
 * Reads and writes a loyalty program banner image made of a __typename and an image fragment.
 * fromJson makes two passes over one JSON object: the first finds __typename, then the reader is
 * rewound and ImageAdapter7 reads the fragment fields from the start.
 */
package app.graphql.adapters

import app.ixnobex.ImageAdapter7
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.LoyaltyProgramQuery.Image as BannerImage

internal object TypenameFragmentAdapter6 : Adapter<BannerImage> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BannerImage {
        var typeName: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Go back to the start of the object so the fragment reads the same fields.
        reader.rewind()
        // The fragment reader needs the reader at the start of the object; without the rewind
        // above it would only see fields that are already consumed.
        val imageFragment = ImageAdapter7.readImage(reader, customScalarAdapters)
        return BannerImage(
                __typename = typeName!!,
                imageFragment = imageFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BannerImage) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No rewind is needed when writing: __typename is written first, and the fragment then
        // adds its own fields to the same object.
        value.imageFragment.let { ImageAdapter7.writeImage(writer, customScalarAdapters, it) }
    }
}
