package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeVariantsQuery.Energy

/**
 * Measure fields
 */
object MeasureAdapter3 : Adapter3<Energy> {
  /**
   * The position in this list is the index returned by selectName and matched in the when below.
   */
  val fieldNames: List<String> = listOf("name", "unit", "value")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Energy {
    var name: String? = null
    var unit: String? = null
    var value: Double? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> unit = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        2 -> value = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters) as Double
        else -> break
      }
    }
    // All three fields are required; if any of name, unit or value is missing, its !! throws.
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
    // Fields are written in the same order as fieldNames: name, unit, value.
    writer.name("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("unit")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.unit)
    writer.name("value")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
