/*
 * Maps a recipe suggestion logo between JSON and a Logo value with optional height and width and a
 * required url. fromJson takes the fields in whatever order they arrive, and toJson writes them
 * back as height, url, width.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.RecipeSuggestionsForProductIdQuery.Logo

internal object ImageAdapter8 : Adapter<Logo> {
    private val RESPONSE_NAMES = listOf("height", "url", "width")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logo {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null
        while (true) {
            // Each index matches a position in RESPONSE_NAMES, so reordering that list without
            // reordering these branches would store values in the wrong fields; any other result
            // breaks the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only url is asserted: a logo whose height is null and whose width is 120 still builds,
        // while one lacking url throws.
        return Logo(
                height = height,
                url = url!!,
                width = width
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logo) {
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    }
}
