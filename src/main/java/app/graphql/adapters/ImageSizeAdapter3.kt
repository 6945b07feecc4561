/*
 * Converts one RecipeVariantsQuery image rendition, a required url plus optional width and height,
 * to and from JSON. fromJson gathers the three fields by their index in RESPONSE_NAMES, and toJson
 * writes them in that same order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.IntAdapter

object ImageSizeAdapter3 : Adapter<RecipeVariantsQuery.Rendition612x450> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Rendition612x450 {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // url is decoded through AnyAdapter and then cast, so the JSON value must decode
                // to a String. A number or object ends parsing with ClassCastException.
                0 -> url = AnyAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The constructor takes width and height before url, which is not the RESPONSE_NAMES
        // order. A missing or null width or height stays null, while a missing url throws at !!.
        return RecipeVariantsQuery.Rendition612x450(width, height, url!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Rendition612x450) {
        writer.name("url")
        // AnyAdapter writes whatever value it is given; here that is always the String url.
        AnyAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }

    val RESPONSE_NAMES: List<String> = listOf("url", "width", "height")
}
