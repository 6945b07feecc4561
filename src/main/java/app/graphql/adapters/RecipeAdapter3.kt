/*
 * Converts RecipeLaneRecommendationQuery.RecipeRecommendation to and from JSON: an integer id plus
 * a nested recipe object that RecipeAdapter reads and writes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeLaneRecommendationQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj

object RecipeAdapter3 : Adapter<RecipeLaneRecommendationQuery.RecipeRecommendation> {
    val fieldNames = listOf(
        "id",
        "recipe"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.RecipeRecommendation {
  var id: Int? = null
  var recipe: RecipeLaneRecommendationQuery.Recipe? = null

  while (true) {
    // Index 0 reads the id with IntAdapter, and index 1 hands the nested object to RecipeAdapter
    // through obj(false), which enters and leaves the object without buffering.
    when (reader.selectName(fieldNames)) {
      0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
      1 -> recipe = RecipeAdapter.obj(false).fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // Both id and recipe are required, so a missing key throws at its !! before any object is built.
  return RecipeLaneRecommendationQuery.RecipeRecommendation(
    id = id!!,
    recipe = recipe!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.RecipeRecommendation) {
  writer.name("id")
  IntAdapter.toJson(writer, customScalarAdapters, value.id)
  writer.name("recipe")
  RecipeAdapter.obj(false).toJson(writer, customScalarAdapters, value.recipe)
}
}
