/*
 * Keeps the category overview in step with the stored recipe categories. Each emission is first
 * written into the view model's search state. When the search type is the favorite-category
 * overview and a category is selected, the view state is rebuilt as Empty or Content for that
 * category.
 */
package app.cookbook

import com.eldevex.albertheijn.R

import kotlinx.coroutines.flow.update
import app.search5.RecipeSearchType
import app.label.text.RawString
import app.label.text.ResourceString
import cookbook.view.CookbookCategoryOverviewEmptyViewData
import cookbook.view.CookbookCategoryOverviewViewData
import cookbook.view.CookbookViewState

class InitCookbookRecipeCategoriesSideEffect(
    private val viewModel: CookbookCategoryOverviewViewModel
) {
    /**
     * collect suspends for as long as the flow keeps emitting, so callers must launch this in a
     * scope that lives as long as the overview.
     */
    suspend fun collectRecipeCategories() {
        viewModel.recipeCategories.flow().collect { categories ->
            viewModel.internalSearchState.update { value ->
                value.copy(
                    categories = categories
                )
            }

            // Read after the update, so this value already holds the new categories.
            val searchState = viewModel.internalSearchState.value
            // Other search types still receive the categories, but their view state is left
            // untouched.
            if (searchState.searchType != RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW) {
                return@collect
            }

            searchState.selectedCategoryId?.let { selectedCategoryId ->
                val selectedCategory = categories.find { it.id == selectedCategoryId.toInt() } ?: return@collect
                viewModel.stateHolder.update {
                    val label = RawString(selectedCategory.name)
                    // The clear-filter button is hidden only for category id 0; for example, id 5
                    // shows it in both branches.
                    if (selectedCategory.recipes.isEmpty()) {
                        CookbookViewState.Empty(
                            data = CookbookCategoryOverviewEmptyViewData(
                                label = label,
                                shouldShowClearFilterButton = selectedCategoryId.toInt() != 0
                            )
                        )
                    } else {
                        CookbookViewState.Content(
                            data = CookbookCategoryOverviewViewData(
                                label = label,
                                amount = ResourceString(R.string.cookbook_overview_recipe_amount),
                                shouldShowClearFilterButton = selectedCategoryId.toInt() != 0
                            )
                        )
                    }
                }
            }
        }
    }
}
