package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters.doubleAdapter
import app.graphql.runtime.Adapters.stringAdapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.RecipeVariantsQuery

object MeasureAdapter : Adapter<RecipeVariantsQuery.Protein> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Protein {
        var name: String? = null
        var unit: String? = null
        var value: Double? = null

        while (true) {
            // Indexes map to name, unit and value in responseNames order.
            when (reader.selectName(responseNames)) {
                0 -> name = stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unit = stringAdapter.fromJson(reader, customScalarAdapters)
                // value is read as a Double, so integer JSON numbers still go through
                // doubleAdapter.
                2 -> value = doubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing name, unit or value throws a NullPointerException.
        return RecipeVariantsQuery.Protein(
                name = name!!,
                unit = unit!!,
                value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Protein) {
        writer.name("name")
        stringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("unit")
        stringAdapter.toJson(writer, customScalarAdapters, value.unit)
        writer.name("value")
        doubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val responseNames = listOf(
            "name",
            "unit",
            "value")
}
