/*
 * Maps a nutrition measurement object of the recipe variants query, typed as Fat, between JSON and
 * Kotlin; name, unit and value are all required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery.Fat
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

internal object MeasurementAdapter2 : Adapter<Fat> {
  private val RESPONSE_NAMES = listOf(
    "name",
    "unit",
    "value"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fat {
    var name: String? = null
    var unit: String? = null
    var value: Double? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unit = StringAdapter.fromJson(reader, customScalarAdapters)
        // DoubleAdapter reads the number as a Double, so an integer such as 12 in the JSON becomes
        // 12.0.
        2 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each of the three fields must have appeared. A missing one leaves its variable null, and the
    // assertion throws before a Fat is built.
    return Fat(
      name = name!!,
      unit = unit!!,
      value = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fat) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("unit")
    StringAdapter.toJson(writer, customScalarAdapters, value.unit)
    writer.name("value")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
