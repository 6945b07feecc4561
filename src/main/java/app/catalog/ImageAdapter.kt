package app.catalog

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.io.JsonReader2
import app.graphql.runtime.io.JsonWriter

/**
 * Reads and writes SearchProduct.Medium as a flat object with the fields height, url and width.
 */
object ImageAdapter : Adapter3<SearchProduct.Medium> {
    /**
     * The position of each name is the index that selectName matches, so the order must stay in
     * step with the branches in fromJson.
     */
    val responseNames: List<String> = listOf("height", "url", "width")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchProduct.Medium {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null
        while (true) {
            // Any result other than 0 to 2 ends the loop and builds the value, so all three fields
            // must have been read by then or the !! throws.
            when (reader.selectName(responseNames)) {
                0 -> height = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                else -> return SearchProduct.Medium(
                    height = height!!,
                    url = url!!,
                    width = width!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProduct.Medium) {
        writer.name("height")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.width)
    }
}
