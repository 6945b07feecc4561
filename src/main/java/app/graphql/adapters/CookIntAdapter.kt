/*
 * Decodes and encodes the single required cook integer of RecentlyShoppedRecipesQuery.Time.
 * fromJson keeps the last cook value the reader names and then requires it to be present.
 */
package app.graphql.adapters

import app.graphql3.RecentlyShoppedRecipesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the required "cook" integer of RecentlyShoppedRecipesQuery.Time.
 */
object CookIntAdapter : Adapter<RecentlyShoppedRecipesQuery.Time> {
  val RESPONSE_NAMES = listOf("cook")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecentlyShoppedRecipesQuery.Time {
    var cook: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cook = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object without cook reaches this line with cook still null and throws
    // NullPointerException; a JSON null for cook already fails inside IntAdapter.
    return RecentlyShoppedRecipesQuery.Time(cook!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RecentlyShoppedRecipesQuery.Time) {
    writer.name("cook")
    IntAdapter.toJson(writer, customScalarAdapters, value.cook)
  }
}
