/*
 * Turns a page of recipes into the mixed list of items a recipe list shows. Recipes are marked
 * against the selected categories, given the lastShoppedAt of the matching model in the search
 * state, and assigned a card action. An advertisement may then be slotted in, a found-count header
 * prepended and a loading row appended. The view model supplies the search args and the live
 * searching flag, while the InternalSearchState passed in supplies everything else.
 */
package app.hilt.fragment3

import com.eldevex.albertheijn.R

import app.model.Author
import app.model.RecipeModel
import app.search5.RecipeSearchType as ListType
import app.recipe2.RecipeCardAction
import app.recipe2.RecipeModelViewData
import app.recipe2.RecipeViewDataUtils
import app.label.text.QuantityString
import app.search5.InternalSearchState
import loading.LoadingItem
import loading.LoadingState
import shopping.intent.state.GarleTroState

class RecipeListMapper(
    private val viewModel: CookbookViewModel,
    private val searchState: InternalSearchState,
    private val hasLoading: Boolean
) : (List<RecipeModel>) -> List<Any> {
    override fun invoke(recipes: List<RecipeModel>): List<Any> {
        val markedAsSaved =
            RecipeViewDataUtils.markCategoryMatches(recipes, searchState.selectedCategories)
        // A recipe with no matching id in recipeModels gets a null lastShoppedAt.
        val timestamped = markedAsSaved.map { recipe ->
            val lastShoppedAt = searchState.recipeModels.firstOrNull { it.id == recipe.id }
                ?.lastShoppedAt
            recipe.copyWith(
                lastShoppedAt = lastShoppedAt
            )
        }
        val showAddToCart = viewModel.recipeSearchArgs.showAddToCart

        // With showAddToCart, only recipes whose author equals Author.empty() get ADD_TO_CART and
        // the rest get EMPTY; without it, every recipe gets HEART.
        fun RecipeModelViewData.setAction() =
            copyWith(
                action =
                // Adds to cart should take the highest priority
                if (showAddToCart) {
                    if (author == Author.empty()) RecipeCardAction.ADD_TO_CART else RecipeCardAction.EMPTY
                } else {
                    if (showAddToCart) {
                        RecipeCardAction.EMPTY
                    } else RecipeCardAction.HEART
                }
            )

        val withActions = timestamped.map { it.setAction() }
        // The searching flag is read from the view model's current state, not from the searchState
        // passed in; Idle and Loading advertisement states are dropped.
        val advertisements: List<Any> =
            if (viewModel.searchState.value.isSearching && withActions.isNotEmpty()) {
                val currentAdvertisement = searchState.garleTro.takeIf {
                    it !is GarleTroState.Idle && it !is GarleTroState.Loading
                }

                if (currentAdvertisement != null) {
                    // The advertisement goes after the second recipe: with five recipes it lands
                    // at index 2, while with one or two recipes it is appended last.
                    if (withActions.size <= 2) {
                        withActions + currentAdvertisement
                    } else {
                        withActions.take(2) + currentAdvertisement + withActions.drop(2)
                    }
                } else {
                    withActions
                }
            } else {
                withActions
            }


        val recipeSearchArgs = viewModel.recipeSearchArgs
        val pagingData = searchState.recipesResult.pagingData
        val totalRecipes = searchState.totalRecipes
        // The count header appears only for favorite-recipe searches on page 0 with a positive
        // total, so 12 results give a plural string with quantity 12 ahead of the first recipe.
        val withResultsIntro = if (
            recipeSearchArgs.recipeSearchType == ListType.COOKBOOK_FAVORITE_RECIPES_SEARCH &&
            pagingData != null &&
            pagingData.page == 0 &&
            totalRecipes > 0
        ) {
            listOf(
                QuantityString(
                    R.plurals.plurals_recipes_found,
                    quantity = totalRecipes
                )
            ) + advertisements
        } else {
            advertisements
        }

        // A single trailing LoadingItem in the LOADING state comes after any header and
        // advertisement.
        val withLoading = if (hasLoading) {
            withResultsIntro + LoadingItem(LoadingState.LOADING)
        } else {
            withResultsIntro
        }
        return withLoading.toList()
    }
}
