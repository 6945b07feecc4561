/*
 * Collects cookbookCategoriesUseCase and copies each emitted value into the cookbookCategories
 * field of searchState, one update per emission, for as long as that flow runs.
 */
package app.hilt.fragment3

import kotlinx.coroutines.flow.update

internal class CookbookCategoriesSideEffect(private val viewModel: CookbookViewModel) {
    suspend fun initCookbookRecipeCategoriesSideEffect() {
        viewModel.cookbookCategoriesUseCase().collect { recipes ->
            viewModel.searchState.update { currentState ->
                currentState.copy(cookbookCategories = recipes)
            }
        }
    }
}
