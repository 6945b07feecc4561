/*
 * Handles ScrapedRecipeQuery's preparation object, which holds two required string lists, steps
 * and summary. They are read in any order and written back steps first.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ScrapedRecipeQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

object StepsSummaryAdapter : Adapter<ScrapedRecipeQuery.Preparation> {
  val RESPONSE_NAMES = listOf(
    "steps",
    "summary"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScrapedRecipeQuery.Preparation {
    // Both lists are collected independently. If a key repeats, its later array replaces the
    // earlier one.
    var steps: List<String>? = null
    var summary: List<String>? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> steps = StringAdapter.list().fromJson(reader, customScalarAdapters)
        1 -> summary = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Each list must be present, though it may be empty: {"steps": ["Mix"]} with no summary throws
    // at summary!!.
    return ScrapedRecipeQuery.Preparation(
      steps = steps!!,
      summary = summary!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScrapedRecipeQuery.Preparation
  ) {
    // Uses the same list adapter shape as reading, so a round trip keeps the element order.
    writer.name("steps")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.steps)
    writer.name("summary")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.summary)
  }
}
