package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery

object PreferencesDataAdapter : Adapter3<RecipeLaneRecommendationQuery.RecipeRecommendationLane> {
  /**
   * The position of each key here is the index selectName returns, so the when branches below
   * depend on this order; reordering or inserting keys without renumbering the branches routes
   * values into the wrong fields.
   */
  private val RESPONSE_KEYS = listOf("preferences", "recipeRecommendations", "selectedNutritionAndAllergyPreferences", "servingSize", "availableWeeks", "bonusRecipes")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.RecipeRecommendationLane {
    var preferences: List<RecipeLaneRecommendationQuery.Preference>? = null
    var recipeRecommendations: List<RecipeLaneRecommendationQuery.RecipeRecommendation>? = null
    var selectedNutritionAndAllergyPreferences: List<RecipeLaneRecommendationQuery.SelectedNutritionAndAllergyPreference>? =
        null
    var servingSize: Int? = null
    var availableWeeks: List<RecipeLaneRecommendationQuery.AvailableWeek>? = null
    var bonusRecipes: List<RecipeLaneRecommendationQuery.BonusRecipe>? = null
    // Loops until selectName returns an index outside the branches, then builds the result from
    // whatever fields were read.
    while(true) {
      when(reader.selectName(RESPONSE_KEYS)) {
        // A key seen twice overwrites the earlier value; only the last occurrence is kept.
        0 -> preferences =
            Adapters.list(Adapters.obj(ImageLinkAdapter)).fromJson(reader,
            customScalarAdapters)
        1 -> recipeRecommendations =
            Adapters.list(Adapters.obj(RecipeAdapter3)).fromJson(reader,
            customScalarAdapters)
        2 -> selectedNutritionAndAllergyPreferences =
            Adapters.list(Adapters.obj(LabelValuePairAdapter)).fromJson(reader,
            customScalarAdapters)
        // servingSize is the only field that may be absent or null here; every other field is
        // forced with !! and throws if the response lacks it.
        3 -> servingSize = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> availableWeeks =
            Adapters.list(Adapters.obj(DateRangeAdapter2)).fromJson(reader,
            customScalarAdapters)
        5 -> bonusRecipes =
            Adapters.list(Adapters.obj(IdRecipeAdapter)).fromJson(reader, customScalarAdapters)
        else -> return RecipeLaneRecommendationQuery.RecipeRecommendationLane(preferences!!, recipeRecommendations!!, selectedNutritionAndAllergyPreferences!!, servingSize, availableWeeks!!, bonusRecipes!!)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecipeLaneRecommendationQuery.RecipeRecommendationLane
  ) {
    // Keys are written in the same order as RESPONSE_KEYS, so the written output reads back
    // through fromJson field by field.
    writer.name("preferences")
    Adapters.list(Adapters.obj(ImageLinkAdapter)).toJson(writer, customScalarAdapters,
        value.preferences)
    writer.name("recipeRecommendations")
    Adapters.list(Adapters.obj(RecipeAdapter3)).toJson(writer, customScalarAdapters,
        value.recipeRecommendations)
    writer.name("selectedNutritionAndAllergyPreferences")
    Adapters.list(Adapters.obj(LabelValuePairAdapter)).toJson(writer, customScalarAdapters,
        value.selectedNutritionAndAllergyPreferences)
    writer.name("servingSize")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.servingSize)
    writer.name("availableWeeks")
    Adapters.list(Adapters.obj(DateRangeAdapter2)).toJson(writer, customScalarAdapters,
        value.availableWeeks)
    writer.name("bonusRecipes")
    Adapters.list(Adapters.obj(IdRecipeAdapter)).toJson(writer, customScalarAdapters,
        value.bonusRecipes)
  }
}
