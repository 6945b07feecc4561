package app.productscreen

import app.helpers.indexOfFirstOrNull
import app.filter2.mapNameToValues
import app.filter2.selectedFilters
import app.navigation7.NavigationAction
import app.analytics.event.SearchEvent
import app.search2.SearchOrigin
import search2.TaxonomySearchEvent
import shop.viewdata.TaxonomyFilterViewData
import app.fenvotia.presentation.TaxonomyProductListViewModel

/**
 * Handles taxonomy item clicks in the taxonomy filter row.
 *
 * This class is responsible for:
 * - Finding the clicked item's position in the taxonomy list
 * - Tracking the interaction with analytics
 * - Navigating to the appropriate taxonomy product list
 */
internal class TaxonomyItemClickHandler(
    private val viewModel: TaxonomyProductListViewModel,
) : (TaxonomyFilterViewData) -> Unit {

    /**
     * Reads uiState at click time, so the analytics position and the navigation target both
     * reflect the list as it is when the item is tapped.
     */
    override fun invoke(taxonomyItem: TaxonomyFilterViewData) {
        val taxonomyItems = viewModel.uiState.value.taxonomyItems

        // Find the position of the clicked item
        val position = taxonomyItems
            .indexOfFirstOrNull { it.id == taxonomyItem.id }
            ?: 0

        // Track analytics
        trackItemClick(taxonomyItem, position, taxonomyItems)

        // Navigate to the taxonomy product list
        viewModel.events.post(
            NavigationAction.TaxonomyItem(
                parentTaxonomyName = viewModel.uiState.value.title,
                subTaxonomyName = taxonomyItem.name,
                showNix18 = viewModel.uiState.value.showNixBanner,
                taxonomyId = taxonomyItem.id,
            )
        )
    }

    private fun trackItemClick(
        taxonomyItem: TaxonomyFilterViewData,
        position: Int,
        taxonomyItems: List<TaxonomyFilterViewData>,
    ) {
        // Only the currently selected filters are reported, mapped by name to their values; with
        // none selected the map is empty.
        val filtersMap = viewModel.uiState.value.filters.selectedFilters().mapNameToValues()

        // The event lists every taxonomy shown, so items always equals the size of
        // availableTaxonomies.
        viewModel.eventTracker.track(
            TaxonomySearchEvent(
                taxonomyName = taxonomyItem.name,
                selectedTaxonomyPosition = position,
                availableTaxonomiesCount = taxonomyItems.count(),
                isSelected = true,
                query = "",
                availableTaxonomies = taxonomyItems.map { SearchEvent.SearchFilter(id = it.id, name = it.name) },
                activeFilters = filtersMap,
                searchId = null,
                numberOfSearchResults = viewModel.uiState.value.selectedCount,
                searchOrigin = SearchOrigin.Products,
            )
        )
    }
}
