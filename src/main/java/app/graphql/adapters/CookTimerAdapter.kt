/*
 * Maps a Time2 JSON object with a required integer cook time and optional oven and wait times,
 * reading the names in any order and writing all three back.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery.Time2

object CookTimerAdapter : Adapter<Time2> {
  val responseNames = listOf("cook", "oven", "wait")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Time2 {
    var cook: Int? = null
    var oven: Int? = null
    var wait: Int? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> cook = IntAdapter.fromJson(reader, customScalarAdapters)
        // oven and wait use NullableIntAdapter, so either a JSON null or a missing key leaves them
        // null; only cook must be present.
        1 -> oven = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> wait = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Example: {"cook": 10} yields Time2(cook = 10, oven = null, wait = null), while {"oven": 5}
    // throws at cook!!.
    return Time2(
      cook = cook!!,
      oven = oven,
      wait = wait
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Time2) {
    writer.name("cook")
    IntAdapter.toJson(writer, customScalarAdapters, value.cook)

    // Null oven or wait values are written as explicit JSON null, not omitted.
    writer.name("oven")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.oven)

    writer.name("wait")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.wait)
  }
}
