package app.feedback2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import app.productsearch4.ProductSearchScreenState
import app.productsearch3.ProductSearchViewModel
import search.view.SearchBanner
import app.filter.ui3.TaxonomyFilterRow
import shop.viewdata.TaxonomyFilterViewData

@Composable
internal fun FeedbackStateContent(
    state: ProductSearchScreenState,
    viewModel: ProductSearchViewModel,
) {
    val focusManager = LocalFocusManager.current
    Column {
        val autoSuggestionBarState = state.autoSuggestionBarState
        // The local copy lets the compiler smart-cast the nullable state, and the banner is left
        // out entirely when there is no suggestion state.
        if (autoSuggestionBarState != null) {
            // Keyed on all three captured values, so the click action is rebuilt only when one of
            // them changes and SearchBanner gets a stable callback across recompositions.
            val onBannerClick = remember(focusManager, viewModel, autoSuggestionBarState) {
                SearchBannerAction(focusManager, viewModel, autoSuggestionBarState)
            }
            SearchBanner(
                viewData = autoSuggestionBarState,
                onOriginalQuerySearchClicked = onBannerClick
            )
        }
        // An empty filter list leaves out the whole row, not an empty one.
        if (state.taxonomyFilters.isNotEmpty()) {
            val taxonomyFilters = state.taxonomyFilters
            // Keyed only on the view model, so the same select callback survives changes to the
            // filter list.
            // The merged SeldeNexOnboardingFunction's kind 1 (its other kinds are other screens'), built here: the
            // taxonomy is applied as a filter and the results load again (its tracking of the tap, the merged
            // SearchStateLambda's, stays out with it).
            val onTaxonomyFilterSelect = remember(viewModel) {
                { taxonomy: TaxonomyFilterViewData ->
                    viewModel.applyFilter(taxonomy.id.toString(), "taxonomy")
                    viewModel.markFiltersDirty()
                }
            }
            TaxonomyFilterRow(
                taxonomyList = taxonomyFilters,
                onTaxonomyClick = onTaxonomyFilterSelect
            )
        }
    }
}
