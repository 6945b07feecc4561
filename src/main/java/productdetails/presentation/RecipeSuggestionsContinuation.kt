/*
 * Maps each recipe model to recipe view data, marking ingredients found among the given order
 * products. Picking mode is always off, at most ten ingredients are used, and advanced ingredient
 * matching follows the constructor flag.
 */
package productdetails.presentation

import app.checkout7.Product2
import app.mappers.toIdList
import app.model.RecipeModel
import app.recipe2.RecipeViewData
import app.recipe2.toRecipeViewDataWithDefaults

class RecipeSuggestionsContinuation(
    private val flag: Boolean
) {
    suspend operator fun invoke(
        recipes: List<RecipeModel>,
        orderAll: List<Product2>,
    ): List<RecipeViewData> {
        return recipes.map { recipe ->
            recipe.toRecipeViewDataWithDefaults(
                alreadyOrderedProductIds = orderAll.toIdList(),
                isAdvancedIngredientMatchingEnabled = flag,
                isPickingModeEnabled = false,
                maxIngredients = 10
            )
        }
    }
}
