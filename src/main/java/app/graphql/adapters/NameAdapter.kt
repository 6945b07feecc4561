/*
 * Reads and writes the Supplier object of RecipeLaneRecommendationQuery, whose only field is an
 * optional name string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery

object NameAdapter : Adapter<RecipeLaneRecommendationQuery.Supplier> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.Supplier {
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts both a string and JSON null, so {"name": null} and
                // an object with no name key decode to the same Supplier.
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // Unlike the other adapters, nothing here is asserted non-null, so an empty object gives a
        // Supplier with name null.
        return RecipeLaneRecommendationQuery.Supplier(
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.Supplier) {
        writer.name("name")
        // toJson always writes the name key and emits JSON null when name is null, so an empty
        // object read in is written back as {"name": null}.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
