/*
 * Converts a ZalbeBexRecipe.Logo to and from JSON, reading height, url and width in any order and
 * writing them back in the order of RESPONSE_NAMES.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Response Adapter
 */
object ImageSizeAdapter: Adapter<ZalbeBexRecipe.Logo> {
    private val RESPONSE_NAMES = listOf(
        "height",
        "url",
        "width"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZalbeBexRecipe.Logo {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // url is the only required field; if it is never read, the !! below throws
                // NullPointerException.
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For input {"url":"logo.png","height":48}, the result has height 48, url logo.png and
        // width null.
        return ZalbeBexRecipe.Logo(
            height = height,
            url = url!!,
            width = width
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalbeBexRecipe.Logo
    ) {
        // Every name is written even when its value is null, so NullableIntAdapter emits a JSON
        // null for a missing height or width.
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    }

}
