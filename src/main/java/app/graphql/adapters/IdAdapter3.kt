/*
 * Reads and writes the Product object of ZalbeBexRichContentDetailQuery, which carries only a
 * required integer id.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import app.graphql3.ZalbeBexRichContentDetailQuery

object IdAdapter3 : com.apollographql.apollo3.api.Adapter<ZalbeBexRichContentDetailQuery.Product> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexRichContentDetailQuery.Product {
        var id: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter expects a JSON number here, and a null value makes it fail instead of
                // storing null.
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response with no id key reaches this line with id still null, so !! throws.
        return ZalbeBexRichContentDetailQuery.Product(id!!)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalbeBexRichContentDetailQuery.Product) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
