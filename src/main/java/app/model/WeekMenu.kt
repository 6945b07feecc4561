/*
 * Bundles menu recipes with preferences, weeks, nutrition tags, and an optional serving size and
 * bonus recipe.
 */
package app.model

import app.menu.state.RecipePreferenceItem

data class WeekMenu(
    val preferences: List<RecipePreferenceItem>,
    val menu: List<RecipeModel>,
    val weeks: List<Week>,
    val preferredServingSize: Int?,
    val nutritionTags: List<NutritionTag>,
    val bonusRecipe: RecipeModel?
)
