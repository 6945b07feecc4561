/*
 * Draws the brand page's filter header from the current BrandPageState: first the quick-filter
 * row, then a FilterBar, then a divider. On every recomposition it reads uiState.value again and
 * derives the sorting view data, the active-filter count and the bar items. Each of the four sheet
 * handlers calls sheetState.n(false) and then forwards to the matching view model method, so the n
 * call always comes first.
 */
package app.brand.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import brandpresentation.BrandPageState
import brandpresentation.BrandPageViewModel
import filterbar.FilterOption
import filterbar.SortOption
import app.compose4.FilterBar
import filtermapping.activeFilters
import filtermapping.sortingViewData
import flexpagepresentation.FilterBarItems
import app.ui.theme3.LocalColors as LocalAppColors

class BrandPageContent(
    private val theme: LazyListState,
    private val viewModel: BrandPageViewModel,
    private val sheetState: androidx.compose.ui.focus.FocusManager,
    private val uiState: State<BrandPageState>,
) {
    @Composable
    operator fun invoke() {
        // The quick-filter row scrolls with the theme list state passed in by the caller, while
        // the FilterBar below gets its own remembered list state.
        BrandQuickFilters(
            uiState = uiState.value,
            theme = theme,
            onTaxonomyQuickFilterClick = viewModel::onTaxonomyQuickFilterClick,
        )
        // rememberLazyListState keeps sheetShape across recompositions, but a new one is created
        // if invoke leaves the composition and comes back.
        val sheetShape = rememberLazyListState()
        val brandPageState = uiState.value
        // This holds the sorting view data built from the selected sort option and the available
        // sort options. It reaches FilterBar as the fifth positional argument.
        val onFilterChipTap = sortingViewData(brandPageState.selectedSortOption(), brandPageState.sortOptions())
        // This is only a count: three active filters give 3, and no active filters give 0.
        val flexBarQuickFiltersState = activeFilters(uiState.value.filters).size
        val quickFiltersListItems = FilterBarItems.from(uiState.value)
        val onCloseSheet: () -> Unit = {
            sheetState.n(false)
            viewModel.onCloseSheet()
        }
        val onSheetProductTap: (SortOption) -> Unit = { product ->
            sheetState.n(false)
            viewModel.onSortOptionSelected(product)
        }
        val onSheetFilterTap: (FilterOption) -> Unit = { filter ->
            sheetState.n(false)
            viewModel.onFilterOptionSelected(filter)
        }
        val onCenterFilterTap: () -> Unit = {
            sheetState.n(false)
            viewModel.onCenterFilterTap()
        }
        // All arguments except listState are positional, so reordering the lambdas above or
        // FilterBar's parameters would silently swap handlers with the same type.
        FilterBar(
            onCloseSheet,
            onSheetProductTap,
            onSheetFilterTap,
            onCenterFilterTap,
            onFilterChipTap,
            flexBarQuickFiltersState,
            quickFiltersListItems,
            listState = sheetShape,
        )
        HorizontalDivider(color = LocalAppColors.current.divider)
    }
}
