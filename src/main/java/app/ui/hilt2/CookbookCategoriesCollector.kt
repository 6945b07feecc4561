/*
 * Copies each category list from the view model's recipe categories flow into the search state and
 * leaves the other fields unchanged, suspending while collection runs.
 */
package app.ui.hilt2

import app.picker.model.WeekMenuSearchState
import kotlinx.coroutines.flow.update

private class CookbookCategoriesCollector(private val viewModel: WeekMenuViewModel) {

    suspend operator fun invoke() {
        viewModel
            .recipeCategories
            .flow()
            .collect { categories ->
                viewModel.weekMenuSearchState.update { value: WeekMenuSearchState ->
                    value.copy(categories = categories)
                }
            }
    }
}
