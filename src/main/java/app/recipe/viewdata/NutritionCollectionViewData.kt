/*
 * Wraps the list of nutrition items for display.
 */
package app.recipe.viewdata

data class NutritionCollectionViewData(val items: List<NutritionItemViewData>)
