/*
 * Reads and writes the QuantityUnit of RecipeStepByStepQuery, a unit name with an optional plural
 * form and a required singular form. The keys may come in any order, and the QuantityUnit is built
 * only after selectName reports the end of the object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.RecipeStepByStepQuery

object LocalizedNameAdapter : com.apollographql.apollo3.api.Adapter<RecipeStepByStepQuery.QuantityUnit> {
    val RESPONSE_NAMES = listOf("plural", "singular")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): RecipeStepByStepQuery.QuantityUnit {
        var plural: String? = null
        var singular: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // plural may be JSON null or absent, and either way it stays null.
                0 -> plural = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> singular = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // singular must have appeared as a non-null string. Otherwise StringAdapter or !! throws
        // before any QuantityUnit exists.
        return RecipeStepByStepQuery.QuantityUnit(plural, singular!!)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: RecipeStepByStepQuery.QuantityUnit) {
        writer.name("plural")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plural)
        writer.name("singular")
        StringAdapter.toJson(writer, customScalarAdapters, value.singular)
    }
}
