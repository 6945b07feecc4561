/*
 * Converts the Logo object of the recently shopped recipes query; url is required, while height
 * and width are optional integers.
 */
package app.graphql.adapters

import app.graphql3.RecentlyShoppedRecipesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageAdapter11 : Adapter<RecentlyShoppedRecipesQuery.Logo> {
    private val RESPONSE_NAMES = listOf("height", "url", "width")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentlyShoppedRecipesQuery.Logo {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null

        // Indices follow the order of RESPONSE_NAMES, so 0 is height, 1 is url and 2 is width; any
        // other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only url is forced with !!. For example, {"url":"u"} yields a Logo with null height and
        // width, while a body without url throws NullPointerException.
        return RecentlyShoppedRecipesQuery.Logo(
            height = height,
            url = url!!,
            width = width
        )
    }

    /**
     * All three keys are always written, in the fixed order height, url, width, with JSON null for
     * absent dimensions.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentlyShoppedRecipesQuery.Logo) {
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    }
}
