/*
 * Maps RecipeVariantsQuery.SaturatedFat to and from a flat JSON object of name, unit and a numeric
 * value. fromJson collects the three fields into nullable locals as they arrive and builds the
 * result once the object ends, while toJson writes them back in fieldNames order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

object MeasureAdapter2 : Adapter<RecipeVariantsQuery.SaturatedFat> {
    val fieldNames = listOf(
        "name",
        "unit",
        "value"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.SaturatedFat {
  var name: String? = null
  var unit: String? = null
  var value: Double? = null

  // Indices 0, 1 and 2 from selectName line up with fieldNames; a JSON number such as 1.5 is read
  // as a Double by DoubleAdapter.
  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
      1 -> unit = StringAdapter.fromJson(reader, customScalarAdapters)
      2 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // All three fields are required, so an object lacking any of them throws at its !!.
  return RecipeVariantsQuery.SaturatedFat(
    name = name!!,
    unit = unit!!,
    value = value!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.SaturatedFat) {
  writer.name("name")
  StringAdapter.toJson(writer, customScalarAdapters, value.name)
  writer.name("unit")
  StringAdapter.toJson(writer, customScalarAdapters, value.unit)
  writer.name("value")
  DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
}
}
