/*
 * Handles RecipeSuggestionsForProductIdQuery.Image, an image with an optional width, height and
 * url, in both directions. Every field uses a nullable scalar adapter, so fromJson never throws
 * for a missing key and builds the Image from whatever the current object contained. toJson writes
 * width, height and url, in that order, into an object opened by the caller.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeSuggestionsForProductIdQuery

object ThumbnailAdapter2 : Adapter<RecipeSuggestionsForProductIdQuery.Image> {

    val RESPONSE_KEYS = listOf("width", "height", "url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecipeSuggestionsForProductIdQuery.Image {
        var _width: Int? = null
        var _height: Int? = null
        var _url: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // url uses NullableStringAdapter here, while the required url in MessageCenterIconAdapter uses
                // StringAdapter, and the result stays nullable.
                2 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Because there is no !! anywhere, an empty object {} yields an Image whose three fields
        // are all null.
        return RecipeSuggestionsForProductIdQuery.Image(
            width = _width,
            height = _height,
            url = _url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeSuggestionsForProductIdQuery.Image
    ) {
        // Null values are written as explicit JSON nulls, so the output always has all three keys.
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
