/*
 * Refreshes advertisements if needed, then updates the UI state so that only the tab at index 0 is
 * selected; a null tab list stays null.
 */
package app.product.search

import app.productsearch3.ProductSearchViewModel
import kotlinx.coroutines.flow.update

internal suspend fun MarkFirstTabEffect(viewModel: ProductSearchViewModel) {
    viewModel.refreshAdvertisementsIfNeeded()
    viewModel._uiState.update {
        it.copy(
            searchTabs = it.getSearchTabs()
                ?.mapIndexed { index, tabViewData ->
                    tabViewData.copy(selected = index == 0)
                }
        )
    }
}
