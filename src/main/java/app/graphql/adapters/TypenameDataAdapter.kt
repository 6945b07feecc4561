/*
 * Reads and writes an image of LoyaltyProgramQuery, made of a __typename plus an image fragment.
 * fromJson first scans the object for __typename, rewinds the reader, and then lets
 * ImageAdapter7.readImage parse the same object for the fragment. toJson writes __typename and
 * then lets ImageAdapter7.writeImage add the fragment's fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import app.ixnobex.ImageAdapter7
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery

internal class TypenameDataAdapter : Adapter<LoyaltyProgramQuery.Image1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.Image1 {
        var typeName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The typename loop may have moved past other keys, so rewind() is needed for the fragment
        // reader to see the whole object again. This step relies on a reader that supports
        // rewinding.
        reader.rewind()
        val imageFragment = ImageAdapter7.readImage(reader, customScalarAdapters)

        return LoyaltyProgramQuery.Image1(
            __typename = typeName!!,
            imageFragment = imageFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.Image1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ImageAdapter7.writeImage(writer, customScalarAdapters, value.imageFragment)
    }

    companion object {
        val INSTANCE = TypenameDataAdapter()

        val RESPONSE_NAMES = listOf("__typename")
    }
}
