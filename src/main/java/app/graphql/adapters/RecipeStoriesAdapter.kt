/*
 * Reads BubblesListQuery's top-level data object, whose only field is a required list of recipe
 * stories, each parsed by StoryAdapter. toJson writes the list back through the same wrapped
 * adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object RecipeStoriesAdapter : Adapter<BubblesListQuery.Data> {
  val RESPONSE_NAMES = listOf(
    "recipeStories"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BubblesListQuery.Data {
    var recipeStories: List<BubblesListQuery.RecipeStory>? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Each array element is a JSON object opened by obj(false) and filled by StoryAdapter. The
        // list itself is required, though it may be empty.
        0 -> recipeStories = StoryAdapter.obj(false).list()
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing recipeStories key leaves the variable null, and the !! then throws
    // NullPointerException.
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
    StoryAdapter.obj(false).list()
        .toJson(writer, customScalarAdapters, value.recipeStories)
  }
}
