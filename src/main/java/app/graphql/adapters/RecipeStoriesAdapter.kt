package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.BubblesListQuery

/**
 * Reads and writes the single "recipeStories" field of the query data.
 */
object RecipeStoriesAdapter : Adapter<BubblesListQuery.Data> {
  val RESPONSE_NAMES = listOf(
    "recipeStories"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BubblesListQuery.Data {
    var recipeStories: List<BubblesListQuery.RecipeStory>? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Each element goes through nonNull, so a null entry inside the list fails instead of
        // being stored.
        0 -> recipeStories = Adapters.list(Adapters.nonNull(StoryAdapter, false))
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Throws if "recipeStories" never appeared in the object, since the field is required.
    return BubblesListQuery.Data(
      recipeStories = recipeStories!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BubblesListQuery.Data
  ) {
    writer.name("recipeStories")
    Adapters.list(Adapters.nonNull(StoryAdapter, false))
        .toJson(writer, customScalarAdapters, value.recipeStories)
  }
}
