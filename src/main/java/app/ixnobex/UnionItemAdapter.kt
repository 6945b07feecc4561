package app.ixnobex

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * Reads __typename first, then the image-variant fragment from the same object.
 */
object UnionItemAdapter : Adapter<ImageSet> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ImageSet {
        var typename: String? = null

        while (true) {
            when (reader.selectName(names)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // After __typename the reader is rewound to the start of the object, so the fragment
        // adapter sees every field again.
        reader.skipValue()

        val contentImageVariants = ContentImageVariantsAdapter.read(reader, customScalarAdapters)

        return ImageSet(
            typename = typename!!,
            contentImageVariants = contentImageVariants,
        )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageSet) {
        with(writer) {

            name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            // The fragment writes its fields into the same object right after __typename, without
            // its own braces.
            ContentImageVariantsAdapter.write(writer, customScalarAdapters, value.contentImageVariants)
        }
    }

    val names = listOf(
        "__typename"
    )
}
