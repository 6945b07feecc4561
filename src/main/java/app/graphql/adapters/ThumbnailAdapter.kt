/*
 * Converts ScrapedRecipeQuery.Logo, an image with a required url and an optional height and width,
 * between JSON and Kotlin. fromJson fills the three values from keys in any order and builds the
 * Logo after the last key, and toJson writes them back as height, url and width.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.ScrapedRecipeQuery

object ThumbnailAdapter : com.apollographql.apollo3.api.Adapter<ScrapedRecipeQuery.Logo> {
    val RESPONSE_NAMES = listOf("height", "url", "width")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ScrapedRecipeQuery.Logo {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null
        // Each pass reads one key. selectName skips keys outside RESPONSE_NAMES and returns -1 at
        // the end of the object, which reaches else and exits the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, an object with url "a" and width 40 gives Logo(null, "a", 40). Without a
        // url, !! throws.
        return ScrapedRecipeQuery.Logo(height, url!!, width)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ScrapedRecipeQuery.Logo) {
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        // url is written with the non-null StringAdapter, the same adapter that reads it.
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    }
}
