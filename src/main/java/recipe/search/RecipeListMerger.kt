/*
 * Turns newly fetched recipe models into view data and appends them after the items already shown,
 * so successive loads build one list in arrival order.
 */
package recipe.search

import app.model.RecipeModel
import app.recipe2.RecipeModelViewData
import app.recipe2.toRecipeViewDataWithDefaults
import app.search5.InternalSearchState

internal class RecipeListMerger(
    private val delegate: RecipeSearchDelegate,
    private val request: InternalSearchState,
) : (List<RecipeModelViewData>, List<RecipeModel>) -> List<RecipeModelViewData> {
    override fun invoke(
        currentData: List<RecipeModelViewData>,
        newData: List<RecipeModel>,
    ): List<RecipeModelViewData> {
        // Each new recipe gets no favourite IDs and isFavorite forced to false, shows the budget
        // label only when the delegate's variation is enabled, and shows the favourite icon only
        // for the cookbook search types.
        val converted =
            newData.map { recipeModel ->
                toRecipeViewDataWithDefaults(
                        recipe = recipeModel,
                        favouriteRecipeIds = emptyList(),
                        showBudgetLabel = delegate.isCookingLabelForRecipesEnabledUseCase.isVariationEnabled,
                        showBonusRecipe = false,
                    ).copy(
                        isFavorite = false,
                        shouldShowFavoriteIcon = RecipeSearchTypes.COOKBOOK_SEARCH_TYPES.contains(request.recipeSearchType),
                    )
            }
        return currentData + converted
    }
}
