/*
 * Ties a recipe's view data to an integer index, idx, held alongside it.
 */
package app.picker.model

import app.recipe2.RecipeModelViewData

data class RecipeWeekMenuModelViewData(
    val recipe: RecipeModelViewData,
    val idx: Int
)
