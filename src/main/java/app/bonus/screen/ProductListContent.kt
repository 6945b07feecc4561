/*
 * Models the product list as exactly one of three states: loading, loaded items, or an error
 * carrying a progress indicator state.
 */
package app.bonus.screen

import evteTro.presenter.ProgressIndicatorState

sealed interface ProductListContent {
    data object Loading : ProductListContent
    data class Success(
        val items: List<ProductListItem>,
    ) : ProductListContent

    data class Error(
        val progressIndicatorState: ProgressIndicatorState,
    ) : ProductListContent
}
