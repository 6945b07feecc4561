/*
 * Computes, on each call, a position in the view model's currently displayable items, found by
 * indexOfFirstOrNull with ListsMapperLambda(1).
 */
package app.actions

import app.fenvotia.presentation.TaxonomyProductListViewModel
import shop.ui.events.TaxonomyProductListScreenState
import app.helpers.indexOfFirstOrNull
import favorites.overview.ListsMapperLambda

class AlternativeLaneIndexProvider(
    private val receiver: TaxonomyProductListViewModel
    ) : Function0<Int> {
    override fun invoke(): Int {
        val currentState = receiver.viewState.value as TaxonomyProductListScreenState
        val items = TaxonomyProductListViewModel.filterDisplayableItems(
            currentState.items
        )
        val index = items.indexOfFirstOrNull(
            ListsMapperLambda(1))
        // When no index is found, 1 is returned instead of null, so callers always get an Int.
        return index ?: 1
    }
}
