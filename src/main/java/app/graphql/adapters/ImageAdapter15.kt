/*
 * Reads and writes a Rendition_440x324 image entry: a required url plus optional width and height
 * integers.
 */
package app.graphql.adapters

import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageAdapter15 : Adapter<RecipeVariantsQuery.Rendition_440x324> {
    val RESPONSE_NAMES = listOf("url", "width", "height")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Rendition_440x324 {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        while (true) {
            // url uses the non-null StringAdapter, while width and height use NullableIntAdapter,
            // so a JSON null in width or height is kept as null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only url is forced with !!, so an entry with no size still builds: {"url": "a"} gives
        // width = null and height = null.
        return RecipeVariantsQuery.Rendition_440x324(
            url = url!!,
            width = width,
            height = height
        )
    }

    /**
     * All three names are written every time, so a null width or height comes out as an explicit
     * JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Rendition_440x324) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
}
