/*
 * Maps a single nutrition measurement between response JSON and the model: its name, unit and
 * numeric value. All three fields are required. The two text fields are read untyped and cast,
 * while the number goes through DoubleAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.DoubleAdapter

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
        0 -> _name = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> _unit = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        // DoubleAdapter reads any JSON number as a Double, so a whole number such as 12 in the
        // response becomes 12.0.
        2 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters) as Double
        else -> break
      }
    }

    // Absent name, unit or value ends in a NullPointerException from !!, never in a partly filled
    // measurement.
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
    AnyAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("unit")
    AnyAdapter.toJson(writer, customScalarAdapters, value.unit)

    writer.name("value")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  val RESPONSE_NAMES = listOf("name", "unit", "value")
}
