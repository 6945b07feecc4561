/*
 * Maps the "cook" integer of a JSON object to Time2 and writes it back; the caller owns the
 * surrounding braces.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeSuggestionsForProductIdQuery.Time as Time2
import com.apollographql.apollo3.api.IntAdapter

internal object CookAdapter4 : Adapter<Time2> {
  val FIELD_NAMES = listOf<String>("cook")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Time2 {
    var __cook : Int? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __cook = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  // If "cook" never appeared, __cook stays null and !! throws NullPointerException, so the field
  // is required.
  return Time2(cook = __cook!!, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Time2) {
    writer.name("cook")
    IntAdapter.toJson(writer, customScalarAdapters, value.cook)
  }
}
