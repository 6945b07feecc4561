/*
 * Converts BubblesListQuery.CoverImage to and from a JSON object with width, height and url. The
 * two sizes are optional integers and url is a required string. Reading takes the keys in any
 * order, while writing emits width, height and url in that fixed order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery

object ImageAdapter2 : com.apollographql.apollo3.api.Adapter<BubblesListQuery.CoverImage> {
    val fieldNames = listOf("width", "height", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BubblesListQuery.CoverImage {
        var width: Int? = null
        var height: Int? = null
        var url: String? = null

        while (true) {
            // Indices follow fieldNames: 0 is width, 1 is height and 2 is url. Any other result
            // leaves the loop.
            when (reader.selectName(fieldNames)) {
                0 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // url uses the non-nullable StringAdapter, unlike the NullableIntAdapter used for
                // the two sizes.
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only url is forced with !!. For example, {"url":"x"} yields null width and height, while
        // {"width":10} throws.
        return BubblesListQuery.CoverImage(
            width = width,
            height = height,
            url = url!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BubblesListQuery.CoverImage) {
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
