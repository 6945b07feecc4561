/*
 * Converts the RecipeRecommendationLane of RecipeLaneRecommendationQuery, which has five list
 * fields and one optional Int. Each list field goes through its element adapter wrapped with
 * obj().list(), so every array element is read and written as an object. fromJson collects fields
 * in any key order and builds the lane once the keys run out. toJson writes all six fields in the
 * fixed order of the key list.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PreferencesDataAdapter : Adapter<RecipeLaneRecommendationQuery.RecipeRecommendationLane> {
  /**
   * The when branches in fromJson rely on each name's position here: index 3 is "servingSize" and
   * index 5 is "bonusRecipes". Reordering this list without changing the branches would send
   * values to the wrong adapters.
   */
  private val RESPONSE_KEYS = listOf("preferences", "recipeRecommendations", "selectedNutritionAndAllergyPreferences", "servingSize", "availableWeeks", "bonusRecipes")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.RecipeRecommendationLane {
    var preferences: List<RecipeLaneRecommendationQuery.Preference>? = null
    var recipeRecommendations: List<RecipeLaneRecommendationQuery.RecipeRecommendation>? = null
    var selectedNutritionAndAllergyPreferences: List<RecipeLaneRecommendationQuery.SelectedNutritionAndAllergyPreference>? =
        null
    // servingSize is the only field without !! when the lane is built, so a missing or null
    // "servingSize" gives null instead of an exception.
    var servingSize: Int? = null
    var availableWeeks: List<RecipeLaneRecommendationQuery.AvailableWeek>? = null
    var bonusRecipes: List<RecipeLaneRecommendationQuery.BonusRecipe>? = null
    // The loop returns from inside the when. It ends only when selectName returns an index outside
    // 0 to 5, and then every list field must have been seen.
    while(true) {
      when(reader.selectName(RESPONSE_KEYS)) {
        // Because the list adapter here is not wrapped in nullable(), a JSON null for
        // "preferences" is rejected by the list reader instead of being stored.
        0 -> preferences =
            ImageLinkAdapter.obj().list().fromJson(reader,
            customScalarAdapters)
        1 -> recipeRecommendations =
            RecipeAdapter3.obj().list().fromJson(reader,
            customScalarAdapters)
        2 -> selectedNutritionAndAllergyPreferences =
            LabelValuePairAdapter.obj().list().fromJson(reader,
            customScalarAdapters)
        // NullableIntAdapter accepts a JSON null here, unlike the list fields.
        3 -> servingSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> availableWeeks =
            DateRangeAdapter2.obj().list().fromJson(reader,
            customScalarAdapters)
        // A repeated key replaces the list read earlier; lists are not merged.
        5 -> bonusRecipes =
            IdRecipeAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> return RecipeLaneRecommendationQuery.RecipeRecommendationLane(preferences!!, recipeRecommendations!!, selectedNutritionAndAllergyPreferences!!, servingSize, availableWeeks!!, bonusRecipes!!)
      }
    }
  }

  /**
   * Null list fields cannot reach this method because fromJson requires them, while servingSize
   * may be written as JSON null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecipeLaneRecommendationQuery.RecipeRecommendationLane
  ) {
    writer.name("preferences")
    ImageLinkAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.preferences)
    writer.name("recipeRecommendations")
    RecipeAdapter3.obj().list().toJson(writer, customScalarAdapters,
        value.recipeRecommendations)
    writer.name("selectedNutritionAndAllergyPreferences")
    LabelValuePairAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.selectedNutritionAndAllergyPreferences)
    writer.name("servingSize")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.servingSize)
    writer.name("availableWeeks")
    DateRangeAdapter2.obj().list().toJson(writer, customScalarAdapters,
        value.availableWeeks)
    writer.name("bonusRecipes")
    IdRecipeAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.bonusRecipes)
  }
}
