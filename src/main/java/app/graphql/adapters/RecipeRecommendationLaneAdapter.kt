package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeRecommendationQuery.Data
import app.graphql3.RecipeRecommendationQuery.RecipeRecommendationLane

/**
 * Adapter for Data; wraps the single recipeRecommendationLane field and delegates its body to
 * PreferencesDataAdapter.
 */
object RecipeRecommendationLaneAdapter : Adapter3<Data> {
  val fieldNames: List<String> = listOf("recipeRecommendationLane")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
    var recipeRecommendationLane: RecipeRecommendationLane? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        // The nullable wrapper lets a JSON null through, but the cast to the non-null
        // RecipeRecommendationLane then fails on null.
        0 -> recipeRecommendationLane = Adapters.nullable(PreferencesDataAdapter,
            false).fromJson(reader, customScalarAdapters) as RecipeRecommendationLane
        else -> break
      }
    }
    // The !! makes recipeRecommendationLane required; it throws when the field never appeared.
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
    Adapters.nullable(PreferencesDataAdapter, false).toJson(writer, customScalarAdapters,
        value.recipeRecommendationLane)
  }
}
