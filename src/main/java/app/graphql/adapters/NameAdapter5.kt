/*
 * Reads and writes the Supplier of the recipe search query, which carries only an optional "name"
 * string. The caller supplies the enclosing object in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchRecipeQuery
import com.apollographql.apollo3.api.StringAdapter

object NameAdapter5 : Adapter<SearchRecipeQuery.Supplier> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchRecipeQuery.Supplier {
        var name: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An absent name and a JSON null both leave name null. A repeated "name" key
                // overwrites the earlier value, because the loop simply reassigns.
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return SearchRecipeQuery.Supplier(
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipeQuery.Supplier) {
        // Writes "name" even when it is null, so the output always contains the key.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
