package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.MemberRecipeQuery

/**
 * Converts a preparation object holding a list of step strings.
 */
object StepsAdapter : Adapter<MemberRecipeQuery.Preparation> {
  val RESPONSE_NAMES = listOf(
    "steps"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MemberRecipeQuery.Preparation {
    var steps: List<String>? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter rejects null elements, so every step must be a string; an empty list is
        // accepted.
        0 -> steps = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Throws if "steps" is missing from the response.
    return MemberRecipeQuery.Preparation(
      steps = steps!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MemberRecipeQuery.Preparation
  ) {
    writer.name("steps")
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.steps)
  }
}
