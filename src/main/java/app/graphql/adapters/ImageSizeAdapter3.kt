package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeVariantsQuery

/**
 * The JSON order is url, width, height, but the constructor takes width, height, url.
 */
object ImageSizeAdapter3 : Adapter3<RecipeVariantsQuery.Rendition612x450> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Rendition612x450 {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // url is required. width and height may stay null.
                0 -> url = Adapters.anyAdapter.fromJson(reader, customScalarAdapters)
                1 -> width = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                2 -> height = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Arguments are reordered for the constructor. A missing url throws on `!!`.
        return RecipeVariantsQuery.Rendition612x450(width, height, url!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Rendition612x450) {
        writer.name("url")
        Adapters.anyAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.height)
    }

    /**
     * Indexes 0 to 2 map to url, width and height in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("url", "width", "height")
}
