/*
 * Two-argument callback whose kind decides what its untyped arguments mean. Kind 0 handles a
 * search tab selection on a ProductSearchViewModel. Any other kind handles a product click on a
 * TaxonomyProductListViewModel. Each branch casts both arguments and the handler to the types it
 * expects, so a mismatched kind or argument type throws ClassCastException.
 */
package app.product.search

import app.analytics.event.ComponentInteraction
import app.analytics4.SearchTabsAnalytics
import app.filterable.BaseProductFilterViewModel
import app.model.basket.ProductCardViewData
import app.navigation7.NavigationAction
import app.offers.mapper.ProductTrackingIdProvider
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.productsearch3.ProductSearchViewModel
import app.productsearch4.ProductSearchScreenState
import app.tabs3.TabViewData
import kotlinx.coroutines.flow.update

class TabSelectionHandler(
    val handler: BaseProductFilterViewModel,
    val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Search tab selected: mark it, track it and open recipe search for the second tab
            0 -> {
                // For kind 0, p1 is the tab's index and p2 is its TabViewData. The index drives
                // tracking and navigation, while the id drives selection.
                val index = p1 as Int
                val tabViewData = p2 as TabViewData
                val b = handler as ProductSearchViewModel
                // Selection is matched by id. With tabs a, b and c, tapping b leaves only b
                // selected, and a null tab list stays null.
                b._uiState.update {
                    it.copy(
                        searchTabs = it.getSearchTabs()
                            ?.map { tab ->
                                tab.copy(selected = tab.id == tabViewData.id)
                            }
                    )
                }
                // The query is read after the update, from the state cast to
                // ProductSearchScreenState.
                b.searchAnalyticsManager.trackEvent(
                    SearchTabsAnalytics(
                        (b.uiState.value as ProductSearchScreenState).getSearchBar().getQuery(),
                        index
                    )
                )
                // Only index 1 navigates, opening recipe search with the current query.
                if (index == 1) {
                    b.navigationEvents.navigate(
                        NavigationAction.RecipeSearchWithSearchBar(
                            (b.uiState.value as ProductSearchScreenState).getSearchBar().getQuery()
                        )
                    )
                }
            }
            // Product clicked in a taxonomy product list
            else -> {
                val position = p1 as ComponentInteraction
                val product = p2 as ProductCardViewData
                // The tracking id is derived from both the interaction and the product.
                val trackingId = ProductTrackingIdProvider.trackingIdOf(position, "position", product, "product")
                (handler as TaxonomyProductListViewModel).onProductClicked(position, product, trackingId)
            }
        }
    }
}
