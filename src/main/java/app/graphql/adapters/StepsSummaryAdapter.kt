package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.ScrapedRecipeQuery

/**
 * Converts a preparation object with two string lists, "steps" and "summary".
 */
object StepsSummaryAdapter : Adapter<ScrapedRecipeQuery.Preparation> {
  val RESPONSE_NAMES = listOf(
    "steps",
    "summary"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScrapedRecipeQuery.Preparation {
    var steps: List<String>? = null
    var summary: List<String>? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Both lists use the non-null StringAdapter, so a null element in either fails.
        0 -> steps = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
        1 -> summary = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Both keys are required; if either is missing the !! throws, even when the other was read.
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
    writer.name("steps")
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.steps)
    writer.name("summary")
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.summary)
  }
}
