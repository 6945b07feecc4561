/*
 * Converts an image between JSON and Image, where width, height and url are all optional. Because
 * nothing is enforced, any subset of the keys, down to an empty object, still yields an Image.
 * toJson writes every key into the object the caller has opened, using JSON null for missing
 * values.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.BubblesListQuery.Image
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object ImageSizeAdapter : Adapter<Image> {
    /**
     * The order here differs from the hero image adapter: index 0 is width, 1 height and 2 url,
     * and the when branches depend on exactly this order.
     */
    val fieldNames = listOf("width", "height", "url")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image {
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no !! here, so an object such as {} produces Image(width = null, height = null,
        // url = null).
        return Image(
            width = width,
            height = height,
            url = url
        )
    }

    /**
     * Each key is written even when its value is null, which gives an explicit JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image) {
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
