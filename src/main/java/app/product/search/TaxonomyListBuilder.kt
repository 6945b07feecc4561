/*
 * Adds the search screen's list content to a LazyListScope. It adds one item for each recent
 * search term in the state's taxonomy filters, followed by the taxonomy grid when the state holds
 * taxonomy view data. The grid uses spanCount columns and takes its two paddings from
 * selectedTaxonomy. Its callbacks route previously-bought selection, taxonomy selection and reload
 * to the view model.
 */
package app.product.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Dp
import app.productsearch3.ProductSearchViewModel
import product.search.filter.FilterVisibility
import app.productsearch4.ProductSearchScreenState
import filter.RecentSearchTerms
import app.taxonomy.TaxonomyListViewData
import app.taxonomy.taxonomyList

class TaxonomyListBuilder(
    private val state: ProductSearchScreenState,
    private val listState: FocusManager,
    private val layoutInfo: FilterVisibility,
    private val viewModel: ProductSearchViewModel,
    private val selectedTaxonomy: Pair<Dp, Dp>,
    private val spanCount: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val terms: List<RecentSearchTerms> = state.getTaxonomyFilters()
        // Each term item receives the FocusManager held in listState, the filter visibility and
        // the view model.
        lazyListScope.items(terms) { term ->
            RecentSearchTermItemContent(term, listState, layoutInfo, viewModel)
        }
        val taxonomyViewData: TaxonomyListViewData? =
                state.getTaxonomyListViewData()
        // When the view data is null, only the term items are added.
        if (taxonomyViewData != null) {
            // Arguments: data, span count, key, right padding, left padding, callbacks
            lazyListScope.taxonomyList(
                taxonomyViewData,
                spanCount,
                null,
                selectedTaxonomy.second.value,
                selectedTaxonomy.first.value,
                viewModel::onPreviouslyBoughtSelected,
                viewModel::onTaxonomySelected,
                viewModel::onReloadTaxonomies
            )
        }
    }
}
