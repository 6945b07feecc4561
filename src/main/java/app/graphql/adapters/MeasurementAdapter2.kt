package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RecipeVariantsQuery.Fat

/**
 * Reads a Fat value with name, unit and a numeric value.
 */
internal object MeasurementAdapter2 : Adapter3<Fat> {
  private val RESPONSE_NAMES = listOf(
    "name",
    "unit",
    "value"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Fat {
    var name: String? = null
    var unit: String? = null
    var value: Double? = null

    while (true) {
      // Fields may arrive in any order; each index picks the matching position in RESPONSE_NAMES,
      // and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unit = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        2 -> value = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All three fields are required, so a missing name, unit or value throws when the !! runs.
    return Fat(
      name = name!!,
      unit = unit!!,
      value = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fat) {
    writer.name("name")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("unit")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.unit)
    writer.name("value")
    Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
