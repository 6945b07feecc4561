/*
 * Runs one of three no-argument actions picked by index: marking an ingredient selected, firing a
 * callback only while a boolean state is true, or tracking a taxonomy filter tap for product
 * search analytics.
 */
package app.teltelio.ui

import androidx.compose.runtime.State
import app.analytics.event.SearchEvent
import app.filter.mapNameToValues
import app.filter.selectedFilters
import app.ingredient.selection.IngredientItem
import app.productsearch3.ProductSearchViewModel
import shop.viewdata.TaxonomyFilterViewData
import app.productsearch4.ProductSearchScreenState
import search2.TaxonomySearchEvent
import app.ui.state.StateCallback
import app.helpers.indexOfFirstOrNull
import teltelio.TelteLioViewModel

/**
 * No-argument callbacks sharing a class; [index] selects which one runs.
 */
internal class SearchStateLambda(private val index: Int, private val owner: Any?, private val item: Any?) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                val id = (item as IngredientItem.Mandatory).id
                (owner as TelteLioViewModel).setIngredientSelected(id, true)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                if ((owner as State<Boolean>).value) {
                    (item as StateCallback).onTriggered()
                }
            }

            else -> {
                val viewModel = owner as ProductSearchViewModel
                // The screen state is read from the view model at tap time and cast to the product
                // search state; any other type throws.
                val screenState = viewModel.getScreenViewEvent().value as ProductSearchScreenState
                val taxonomyFilter = item as TaxonomyFilterViewData
                val taxonomyName = taxonomyFilter.name
                // Position is the filter's index among the screen's taxonomy filters, e.g. third
                // of five gives position 2 and count 5; a filter not found reports 0.
                val position = screenState.taxonomyFilters.indexOfFirstOrNull {
                    it.taxonomyId == taxonomyFilter.taxonomyId
                } ?: 0
                val taxonomyCount = screenState.taxonomyFilters.size
                // Inverts the filter's current isSelected flag, so a currently unselected filter
                // is reported as true.
                val selected = taxonomyFilter.isSelected.not()
                val query = screenState.query.value()
                // Every taxonomy on screen is listed by id and name, alongside the selected
                // filters mapped by name.
                val availableTaxonomies = screenState.taxonomyFilters.map {
                    SearchEvent.SearchFilter(it.taxonomyId, it.name)
                }
                val activeFilters = screenState.filters.selectedFilters().mapNameToValues()
                val recentSearchTerms = screenState.recentSearchTerms()
                // Search id and origin are read again from the view model rather than taken from
                // screenState.
                val searchId = (viewModel.getScreenViewEvent().value as ProductSearchScreenState).searchId
                val eventOrigin = (viewModel.getScreenViewEvent().value as ProductSearchScreenState).searchOrigin
                viewModel.searchAnalyticsManager.eventTracker.track(
                    TaxonomySearchEvent(
                        taxonomyName,
                        position,
                        taxonomyCount,
                        selected,
                        query,
                        availableTaxonomies,
                        activeFilters,
                        recentSearchTerms,
                        searchId,
                        eventOrigin
                    )
                )
            }
        }
    }
}
