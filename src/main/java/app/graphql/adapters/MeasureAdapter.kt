/*
 * Converts RecipeVariantsQuery.Protein, a named quantity with a unit string and a numeric value,
 * between JSON and Kotlin. fromJson collects name, unit and value as they appear, and toJson
 * writes them back in responseNames order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeVariantsQuery

object MeasureAdapter : Adapter<RecipeVariantsQuery.Protein> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Protein {
        var name: String? = null
        var unit: String? = null
        var value: Double? = null

        // Fields can arrive in any order, and the loop ends on the first result other than 0, 1 or
        // 2.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unit = StringAdapter.fromJson(reader, customScalarAdapters)
                // value is read as a Double, so integer JSON numbers still go through
                // DoubleAdapter.
                2 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three fields are required; a missing one makes its !! throw NullPointerException.
        return RecipeVariantsQuery.Protein(
                name = name!!,
                unit = unit!!,
                value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Protein) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("unit")
        StringAdapter.toJson(writer, customScalarAdapters, value.unit)
        writer.name("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Positions in this list are the indices that the when branches test: name is 0, unit is 1 and
     * value is 2.
     */
    val responseNames = listOf(
            "name",
            "unit",
            "value")
}
