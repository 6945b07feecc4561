package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the small bonus product image (`ImageSizesAdapter`): __typename plus image fields read by the image
 * fragment reader.
 */
object SmallImageAdapter: Adapter<BonusProductFragment.Small> {
    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusProductFragment.Small {
        var typename: String? = null

        // Only __typename is matched; other keys end the loop and are read after rewind.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads the same object again from its start
        reader.rewind()
        // Must follow rewind so the image reader sees every key of the object from its start.
        val productImage = ImageAdapter2.fromJson(reader, customScalarAdapters)
        return BonusProductFragment.Small(
                __typename = typename!!,
                productImage = productImage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusProductFragment.Small) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Image fields go into the same JSON object right after __typename.
        ImageAdapter2.toJson(writer, customScalarAdapters, value.productImage)
    }
}
