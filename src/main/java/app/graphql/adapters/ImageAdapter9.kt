/*
 * Reads and writes the logo image of the recipe search query: a required url plus optional integer
 * height and width. Input fields may come in any order because each is matched by its index in
 * RESPONSE_NAMES, while output always follows the order height, url, width.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchRecipeQuery.Logo as Logo2

object ImageAdapter9 : Adapter<Logo2> {
    val RESPONSE_NAMES = listOf("height", "url", "width")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logo2 {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // height and width use the nullable int adapter, so a null or absent dimension
                // stays null instead of becoming 0.
                0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only url is required; a logo without url throws NullPointerException at this point.
        return Logo2(height = height, url = url!!, width = width)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logo2) {
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    }
}
