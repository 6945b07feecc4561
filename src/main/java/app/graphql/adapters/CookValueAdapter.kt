/*
 * Converts SearchRecipeQuery.Time to and from JSON through its one required cook integer. The
 * value is read in a loop that stops at the first name outside RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql3.SearchRecipeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Same shape as the RecentlyShoppedRecipesQuery cook adapter, but for SearchRecipeQuery.Time. The
 * two types are distinct, so one adapter cannot serve both.
 */
object CookValueAdapter : Adapter<SearchRecipeQuery.Time> {
  val RESPONSE_NAMES = listOf("cook")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchRecipeQuery.Time {
    var cook: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cook = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent cook fails here with NullPointerException instead of producing a default such as
    // 0.
    return SearchRecipeQuery.Time(cook!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SearchRecipeQuery.Time) {
    writer.name("cook")
    IntAdapter.toJson(writer, customScalarAdapters, value.cook)
  }
}
