/*
 * Converts a loyalty program's stamp image between JSON and LoyaltyProgramQuery.StampImage.
 * fromJson reads __typename by name, rewinds, and hands the same object to
 * ImageAdapter7.readImage. toJson writes __typename and then lets ImageAdapter7.writeImage add its
 * fields to the object the caller opened.
 */
package app.graphql.adapters

import app.ixnobex.ImageAdapter7
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.StringAdapter

/**
 * A stamp image of a loyalty program (`StampCardAdapter2`): __typename and then the image fragment
 * fields in one object, read back in the same order.
 */
internal object TypenamedWrapperAdapter : Adapter<LoyaltyProgramQuery.StampImage> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyProgramQuery.StampImage,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ImageAdapter7.writeImage(writer, customScalarAdapters, value.imageFragment)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyProgramQuery.StampImage {
        var typeName: String? = null
        // The loop ends as soon as selectName answers anything but 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this rewind, the image fragment would start where the loop stopped instead of at
        // the object's first field.
        reader.rewind()
        val imageFragment = ImageAdapter7.readImage(reader, customScalarAdapters)
        // typeName!! throws when the object had no __typename.
        return LoyaltyProgramQuery.StampImage(
            imageFragment = imageFragment,
            __typename = typeName!!,
        )
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
