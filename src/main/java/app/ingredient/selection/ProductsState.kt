/*
 * Loading state for products: Loading, Error with an ApiError, or Success carrying the recipe
 * details and serving size view data.
 */
package app.ingredient.selection

import app.model.RecipeDetailModel
import app.recipe.viewdata.ServingSizeViewData
import app.util.result.ApiError

internal sealed class ProductsState {
    data class Error(
            val error: ApiError,
    ) : ProductsState()

    data object Loading : ProductsState()

    data class Success(
            val recipe: RecipeDetailModel,
            val servings: ServingSizeViewData,
    ) : ProductsState()
}
