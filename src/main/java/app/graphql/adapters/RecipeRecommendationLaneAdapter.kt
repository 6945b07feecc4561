/*
 * Parses the root Data of the recipe lane recommendation query and writes it back the same way.
 * Its one required field, recipeRecommendationLane, is handed to PreferencesDataAdapter inside
 * obj(false).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery.Data
import app.graphql3.RecipeLaneRecommendationQuery.RecipeRecommendationLane
import com.apollographql.apollo3.api.nullable

object RecipeRecommendationLaneAdapter : Adapter<Data> {
  val fieldNames: List<String> = listOf("recipeRecommendationLane")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var recipeRecommendationLane: RecipeRecommendationLane? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> recipeRecommendationLane = PreferencesDataAdapter.obj(false).fromJson(reader, customScalarAdapters) as RecipeRecommendationLane
        else -> break
      }
    }
    // A response without recipeRecommendationLane ends the loop with the local still null, and the
    // !! then throws NullPointerException.
    return Data(
        recipeRecommendationLane = recipeRecommendationLane!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("recipeRecommendationLane")
    PreferencesDataAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.recipeRecommendationLane)
  }
}
