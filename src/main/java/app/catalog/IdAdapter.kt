/*
 * Converts between SearchProductFragment.Product and a JSON object with one integer "id" field,
 * using IntAdapter for both reading and writing.
 */
package app.catalog

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter : Adapter<SearchProductFragment.Product> {
    val KEYS: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProductFragment.Product {
        var id: Int? = null
        // Reads only while the next name is "id", so any other result stops the loop.
        while (reader.selectName(KEYS) == 0) {
            id = IntAdapter.fromJson(reader, customScalarAdapters)
        }
        // Throws if no "id" was read.
        return SearchProductFragment.Product(id!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProductFragment.Product) {
        val product2 = value as SearchProductFragment.Product
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, product2.id)
    }
}
