/*
 * Keeps the favorite flag on the recipes in every loaded favorite-recipes lane in step with the
 * observed recipe categories.
 */
package app.product.details

import app.mappers.toIdList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs until the given scope is cancelled, and each new emission of categories sets isFavorite
 * again for every recipe in the lane.
 */
internal fun ProductDetailRecipeSuggestionsLaneViewModelDelegateImpl.setFavoriteRecipes(scope: CoroutineScope) {
    scope.launch {
        // When the state isn't loaded (asLoaded gives null), it is returned unchanged, and items
        // other than the favorite-recipes lane pass through untouched.
        observeRecipeCategoriesUseCase.observeCategories().collectLatest { recipes ->
            state.update { viewData ->
                viewData.asLoaded()?.let { loaded ->
                    loaded.copy(items = loaded.items.map { contentItem ->
                        if (contentItem is ProductDetailFavoriteRecipesLaneContent) {
                            // A recipe counts as favorite when its id is among the category ids
                            // converted to Long, so ids [3, 7] mark only recipes 3 and 7.
                            contentItem.copy(
                                recipesLaneViewData = contentItem.recipesLaneViewData.copy(
                                    items = contentItem.recipesLaneViewData.items
                                        .map { it.copy(isFavorite = it.id in recipes.toIdList().map { it.toLong() }) },
                                ),
                            )
                        } else contentItem
                    },)
                } ?: viewData
            }
        }
    }
}
