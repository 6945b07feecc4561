/*
 * Converts RecipeImage from the theme-pages query to and from JSON, with a required rendition key
 * and optional width, height and url. The key list starts with rendition, and toJson follows that
 * order, so written output lists rendition first. Reads accept the keys in any order, and only a
 * missing rendition makes building the object fail.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ThemePagesQuery.RecipeImage
import app.model4.RenditionKey
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object RenditionImageAdapter3: Adapter<RecipeImage> {

    val RESPONSE_NAMES = listOf<String>("rendition", "width", "height", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeImage {
        var rendition: RenditionKey? = null
        var width: Int? = null
        var height: Int? = null
        var url: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The lookup scans RenditionKey.values() in turn. An unmatched string becomes
                // UNKNOWN__, while a JSON null fails the !!.
                0 -> rendition = reader.nextString()!!.let { rawValue -> RenditionKey.values().find { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__ }

                1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // rendition!! throws when the key never appeared, and width, height and url pass through
        // as null.
        return RecipeImage(
                rendition = rendition!!,
                width = width,
                height = height,
                url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeImage) {
        writer.name("rendition")
        // The enum is written as its rawValue string, the same form fromJson compares against when
        // reading.
        writer.value(value.rendition.rawValue)

        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
