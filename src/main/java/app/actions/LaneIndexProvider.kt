/*
 * Computes, on each call, a position in the current displayable items using indexOfFirstOrNull
 * with SemanticsNoOpLambda(4); FenvoTiaDelegate passes it on as the section's default location.
 */
package app.actions

import app.fenvotia.presentation.TaxonomyProductListViewModel
import shop.ui.events.TaxonomyProductListScreenState
import app.helpers.indexOfFirstOrNull
import Do.SemanticsNoOpLambda

class LaneIndexProvider(
    private val receiver: TaxonomyProductListViewModel) :
    Function0<Int> {

    override fun invoke(): Int {
        val currentState = receiver.viewState.value as TaxonomyProductListScreenState
        val items = TaxonomyProductListViewModel.filterDisplayableItems(
            currentState.items
        )
        val index = items.indexOfFirstOrNull(
            SemanticsNoOpLambda(4))
        // No match gives 1, never null.
        return index ?: 1

    }
}
