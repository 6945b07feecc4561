/*
 * One nutrition row, with a title, quantity text and an optional numeric value.
 */
package app.recipe.viewdata

data class NutritionItemViewData(
    val title: String,
    val quantity: String,
    val value: Double?,
)
