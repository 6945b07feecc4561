package checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.filter2.updateFilterSelection
import filter.BottomSheetState
import filter.DefaultFilterGroupViewData
import filter.FilterScreenState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base view model of a filterable screen: holds the screen state [T] with its filter groups;
 * a changed filter selection loads the first page of results again.
 */
abstract class CheckoutViewModel<T : FilterScreenState> : ViewModel() {
    abstract val uiState: MutableStateFlow<T>

    abstract fun loadInitialPage()

    /** Toggles the filter [rawValue] of group [groupId] and reloads the results. */
    fun onFilterClicked(rawValue: String, groupId: String) {
        val state = uiState.value
        uiState.value = state.copy(filters = state.filters.updateFilterSelection(rawValue, groupId))
        loadInitialPage()
    }

    /** Opens the given filter group. */
    fun onFilterGroupClicked(group: DefaultFilterGroupViewData) {
        uiState.value = uiState.value.copy(selectedGroupId = group.id)
    }

    /**
     * The sheet shown over the results (the filter and sort sheets of the product
     * lists, as app/filter/ui/FilterBottomSheetHost reads it): hidden, the filters' overview, one filter group or the
     * sort options.
     */
    val bottomSheetState = MutableStateFlow<BottomSheetState>(BottomSheetState.Hidden)

    /** Shows the sheet [state] over the results. */
    fun setSheetState(state: BottomSheetState) {
        bottomSheetState.value = state
    }

    /** The filter button: the overview of the filter groups. */
    fun onFilterButtonClicked() {
        bottomSheetState.value = BottomSheetState.FilterOverViewBottomSheet
    }

    /** The sort button: the sort options. */
    fun onSortButtonClicked() {
        bottomSheetState.value = BottomSheetState.SortOptionBottomSheet
    }

    /** A filter group's chip: that group's filters in a sheet. */
    fun onFilterGroupChipClicked(group: DefaultFilterGroupViewData) {
        onFilterGroupClicked(group)
        bottomSheetState.value = BottomSheetState.FilterGroupBottomSheet
    }

    /** A sheet closed: no sheet, no group selected. */
    fun onBottomSheetClosed() {
        bottomSheetState.value = BottomSheetState.Hidden
        uiState.value = uiState.value.copy(selectedGroupId = null)
    }

    /** The sheet's show-results button: the results (already loaded with the sheet's choices) without the sheet. */
    fun onShowResultsButtonClicked() = onBottomSheetClosed()

    /** Sorts by the option [rawName]; with [reload] the first page loads again in that order. */
    fun setSortOption(rawName: String, reload: Boolean) {
        val state = uiState.value
        uiState.value = state.copy(sortOptions = state.sortOptions.map { it.copy(isSelected = it.rawName == rawName) })
        if (reload) loadInitialPage()
    }

    /** The sheet's reset: every filter deselected, the first page loaded again. */
    fun resetFilters() {
        val state = uiState.value
        uiState.value = state.copy(filters = state.filters.map { group -> group.copy(filters = group.filters.map { it.copy(isSelected = false) }) })
        loadInitialPage()
    }

    companion object {
        /** The filters a screen was opened with (a deep link's or a preset's), by group id. */
        fun toMessage(savedStateHandle: SavedStateHandle): Map<String, List<String>> =
            savedStateHandle.get<Map<String, List<String>>>("searchFilter") ?: emptyMap()
    }
}
