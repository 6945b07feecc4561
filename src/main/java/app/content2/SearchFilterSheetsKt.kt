/*
 * Composables that show a filter or sort bottom sheet for search. showSearchSheet collects the
 * delegate's sheet state and picks which sheet to compose, wiring the delegate's callbacks into
 * it. Hidden composes neither sheet, so the active one leaves composition. Both sheet functions
 * call onClearFocus on composition passes while enabled.
 */
package app.content2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import app.filter.filterSheet
import app.search.SearchFilterDelegate
import app.search.SearchSheet
import app.search5.InternalSearchState
import app.ui.components.CampaignInfo
import app.ui.components.modalSheet
import filter.FilterGroup
import filter.FilterViewData
import filter.SortOptionViewData
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

@Composable
fun showFilterSheet(
    enabled: Boolean,
    filterGroups: List<FilterGroup>,
    buttonState: CampaignInfo,
    isLoading: Boolean,
    onFilterGroupClicked: (FilterGroup) -> Unit,
    onFilterSelected: (FilterViewData) -> Unit,
    onResetFilter: () -> Unit,
    onConfirm: () -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    onClearFocus: () -> Unit
) {
    // Focus is cleared for as long as the sheet is shown
    val state = remember(enabled) { mutableStateOf(enabled) }
    // state is keyed on enabled and seeded with it, so state.value always equals enabled, and
    // onClearFocus runs on every recomposition while enabled, not just once.
    if (state.value) {
        onClearFocus()
    }

    // Created outside the if, so the same controller survives enabled toggling while this
    // composable stays composed.
    val navController = rememberNavController()
    // With enabled false the filter sheet is not composed at all.
    if (enabled) {
        filterSheet(
            Modifier.clipToBounds(),
            navController,
            buttonState,
            isLoading,
            onResetFilter,
            onConfirm,
            onRetry,
            onClose
        ) {
            // The content gets the same navController as filterSheet, so both use one back stack.
            InnerFilterSelectionView(navController, filterGroups, onFilterGroupClicked, onFilterSelected)
        }
    }
}

@Composable
internal fun showSearchSheet(
    delegate: SearchFilterDelegate,
    internalSearchState: InternalSearchState,
    onClearFocus: () -> Unit
) {
    // The flow is collected with lifecycle awareness, so updates pause while the lifecycle is
    // below STARTED.
    val sheet: SearchSheet = delegate.bottomSheetState.collectAsStateWithLifecycle().value
    // Only Filter and Sort reach the calls below, so isVisible is always true there and serves
    // only as their enabled flag.
    val isVisible = sheet != SearchSheet.Hidden
    when (sheet) {
        is SearchSheet.Filter -> showFilterSheet(
            isVisible,
            internalSearchState.filterGroupViewData,
            internalSearchState.emptyState,
            internalSearchState.isPagingComplete,
            delegate::onFilterGroupClicked,
            delegate::onFilterSelected,
            delegate::onResetFilterButtonClicked,
            {},
            delegate::onRetryClicked,
            delegate::onFilterViewClosed,
            onClearFocus
        )

        is SearchSheet.Sort -> showSortSheet(
            isVisible,
            internalSearchState.sortOptions,
            delegate::onSortViewClosed,
            delegate::onSortOptionSelected,
            delegate::onFilterViewClosed,
            onClearFocus
        )

        SearchSheet.Hidden -> Unit
    }
}

@Composable
fun showSortSheet(
    enabled: Boolean,
    sortItems: List<SortOptionViewData>,
    onCancel: KFunction0<Unit>,
    onSelect: KFunction1<String, Unit>,
    onDone: () -> Unit,
    onClearFocus: () -> Unit
) {
    // Focus is cleared for as long as the sheet is shown
    val state = remember(enabled) { mutableStateOf(enabled) }
    // Unlike showFilterSheet, enabled here only drives focus clearing, because modalSheet below is
    // composed regardless of it.
    if (state.value) {
        onClearFocus()
    }

    // Closing the sheet, including with the back button, calls onDone, while onCancel goes to the
    // content instead.
    modalSheet(
        onClose = onDone,
        isClosableWithBackButton = true,
            content = {
            InnerSortSelectionView(sortItems, onSelect, onCancel)
            }
    )
}
