package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeVariantsQuery

/**
 * Reads "name", "unit" and "value" into a Sugar, and all three are required.
 */
object NameUnitValueAdapter2 : Adapter<RecipeVariantsQuery.Sugar> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "unit", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Sugar {
        var name: String? = null
        var unit: String? = null
        var value: Double? = null
        while (true) {
            // Keys may come in any order; selectName gives each one's index in RESPONSE_NAMES, for
            // example 2 for "value".
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unit = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                // doubleAdapter reads the number as Double, so a whole value such as 5 becomes
                // 5.0.
                2 -> value = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // Each of the three fields must have been seen, or the matching !! throws
        // NullPointerException.
        return RecipeVariantsQuery.Sugar(
            name = name!!,
            unit = unit!!,
            value = value!!
        )
    }

    /**
     * Writes fields in RESPONSE_NAMES order so the output matches what fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Sugar) {
        writer.name("name")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("unit")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.unit)
        writer.name("value")
        Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
