/*
 * Flattened screen state holding loading and error, a product count, and ingredients already split
 * into mandatory and optional rows.
 */
package app.ingredient.selection

import app.util.result.ApiError

data class TelteLioIngredientsViewData(
    val isLoading: Boolean,
    val error: ApiError?,
    val productCount: Int,
    val ingredients: List<IngredientItem.Mandatory>,
    val ingredientsOptional: List<IngredientItem.Optional>,
    val originalMandatoryIngredientIds: List<Long>,
    val scrollToIngredient: Long?,
)
