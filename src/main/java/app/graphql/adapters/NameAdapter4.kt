/*
 * Maps the Supplier object of the recipe suggestions query; its single name field is an optional
 * string.
 */
package app.graphql.adapters

import app.graphql3.RecipeSuggestionsForProductIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter4 : Adapter<RecipeSuggestionsForProductIdQuery.Supplier> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeSuggestionsForProductIdQuery.Supplier {
        var name: String? = null

        // The loop keeps reading while selectName returns 0 for "name"; because the field is
        // nullable, nothing here fails when the key is absent.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An empty object {} yields a Supplier with a null name rather than an error.
        return RecipeSuggestionsForProductIdQuery.Supplier(
            name = name
        )
    }

    /**
     * The "name" key is always written, as JSON null when the value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeSuggestionsForProductIdQuery.Supplier) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
