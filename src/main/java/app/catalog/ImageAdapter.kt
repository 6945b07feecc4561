package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Reads and writes SearchProduct.Medium as a flat object with the fields height, url and width.
 */
object ImageAdapter : Adapter<SearchProduct.Medium> {
    /**
     * The position of each name is the index that selectName matches, so the order must stay in
     * step with the branches in fromJson.
     */
    val responseNames: List<String> = listOf("height", "url", "width")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProduct.Medium {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null
        while (true) {
            // Any result other than 0 to 2 ends the loop and builds the value, so all three fields
            // must have been read by then or the !! throws.
            when (reader.selectName(responseNames)) {
                0 -> height = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = IntAdapter.fromJson(reader, customScalarAdapters)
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
        IntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        IntAdapter.toJson(writer, customScalarAdapters, value.width)
    }
}
