package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeVariantsQuery

/**
 * Reads one nutrient measurement. All three fields are required and fail with !! when absent.
 */
object MeasurementAdapter : Adapter<RecipeVariantsQuery.Carbohydrates> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RecipeVariantsQuery.Carbohydrates {
    var _name: String? = null
    var _unit: String? = null
    var _value: Double? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The AnyAdapter result is cast to String, so a non-string JSON value throws
        // ClassCastException here.
        0 -> _name = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> _unit = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String
        // The value must be a JSON number readable as a Double.
        2 -> _value = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters) as Double
        else -> break
      }
    }

    return RecipeVariantsQuery.Carbohydrates(
      name = _name!!,
      unit = _unit!!,
      value = _value!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecipeVariantsQuery.Carbohydrates,
  ) {
    writer.name("name")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("unit")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.unit)

    writer.name("value")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  /**
   * Name, unit and value map to cases 0, 1 and 2, in this order.
   */
  val RESPONSE_NAMES = listOf("name", "unit", "value")
}
