/*
 * Holds the name, unit and number of an energy measure and moves it between JSON and Energy.
 * fromJson accepts the three names in any order and fails with NullPointerException if any of them
 * is absent. toJson always writes name, unit and value, in that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery.Energy
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Measure fields
 */
object MeasureAdapter3 : Adapter<Energy> {
  val fieldNames: List<String> = listOf("name", "unit", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Energy {
    var name: String? = null
    var unit: String? = null
    var value: Double? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> unit = StringAdapter.fromJson(reader, customScalarAdapters) as String
        2 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters) as Double
        else -> break
      }
    }
    // Example: {"value":350.0,"name":"energy","unit":"kcal"} builds Energy with name "energy",
    // unit "kcal" and value 350.0; the JSON order does not matter because each name has its own
    // index.
    return Energy(
        name = name!!,
        unit = unit!!,
        value = value!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Energy,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("unit")
    StringAdapter.toJson(writer, customScalarAdapters, value.unit)
    writer.name("value")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
