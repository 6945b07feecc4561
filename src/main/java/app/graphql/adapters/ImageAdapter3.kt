/*
 * Maps an image of MemberRecipeQuery between JSON and MemberRecipeQuery.Image, where url, height
 * and width are optional and rendition is required. fromJson fills local variables from whichever
 * listed fields appear, in any order, and then builds the image. toJson writes the same four
 * fields in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MemberRecipeQuery
import app.model4.RenditionKey
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object ImageAdapter3 : Adapter<MemberRecipeQuery.Image> {

    /**
     * selectName returns a position in this list, so the order must match the branch numbers in
     * fromJson; for example, "width" gives 2 and is read as a nullable Int.
     */
    val RESPONSE_NAMES = listOf("url", "height", "width", "rendition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRecipeQuery.Image {
        var url: String? = null
        var height: Int? = null
        var width: Int? = null
        var rendition: RenditionKey? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> {
                    // A rendition string that matches no RenditionKey rawValue becomes
                    // RenditionKey.UNKNOWN__ instead of failing, and the !! rejects a null result.
                    val rawValue = reader.nextString()!!
                    rendition = RenditionKey.values().find { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__
                }
                else -> break
            }
        }

        return MemberRecipeQuery.Image(
            url = url,
            height = height,
            width = width,
            rendition = rendition!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MemberRecipeQuery.Image,
    ) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

        writer.name("rendition")
        // The enum is written as its raw string, the same form fromJson matches against.
        writer.value(value.rendition.rawValue)
    }
}
