/*
 * Turns one recipe variant's sodium entry into RecipeVariantsQuery.Sodium and back. Keys are
 * matched by name, so their order in the input does not matter, but writing always emits name,
 * unit and value in that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Reads "name", "unit" and "value" into a Sodium, and all three are required.
 */
object NameUnitValueAdapter : Adapter<RecipeVariantsQuery.Sodium> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "unit", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Sodium {
        var name: String? = null
        var unit: String? = null
        var value: Double? = null
        // The index selectName returns for a key in RESPONSE_NAMES picks its branch, and any other
        // answer ends the loop. For {"unit":"mg","value":2.0,"name":"x"} the branches run 1, 2, 0
        // and fill all three fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unit = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // Any of the three still null throws NullPointerException here.
        return RecipeVariantsQuery.Sodium(
            name = name!!,
            unit = unit!!,
            value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Sodium) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("unit")
        StringAdapter.toJson(writer, customScalarAdapters, value.unit)
        writer.name("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
