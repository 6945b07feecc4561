/*
 * Builds LoyaltyProgramQuery.Image2 from an object that carries a __typename plus the fields of an
 * image fragment handled by ImageAdapter7. fromJson passes over the object twice. The first pass
 * reads __typename, and after rewinding, ImageAdapter7.readImage reads the same object again for
 * the fragment. toJson writes __typename and lets ImageAdapter7.writeImage add the fragment's
 * fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.ixnobex.ImageAdapter7
import app.graphql3.LoyaltyProgramQuery

object TypenameAdapter5 : Adapter<LoyaltyProgramQuery.Image2> {

    val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyProgramQuery.Image2 {
        var _typeName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the object so the fragment adapter reads it whole
        reader.rewind()
        val _imageFragment = ImageAdapter7.readImage(reader, customScalarAdapters)

        // __typename is required, so if the first pass never met it, the !! throws.
        return LoyaltyProgramQuery.Image2(
            __typename = _typeName!!,
            imageFragment = _imageFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyProgramQuery.Image2
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ImageAdapter7.FIELD_NAMES
        ImageAdapter7.writeImage(writer, customScalarAdapters, value.imageFragment)
    }
}
