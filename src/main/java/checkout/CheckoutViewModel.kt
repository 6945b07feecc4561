package checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.filter2.updateFilterSelection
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

    companion object {
        /** The filters a screen was opened with (a deep link's or a preset's), by group id. */
        fun toMessage(savedStateHandle: SavedStateHandle): Map<String, List<String>> =
            savedStateHandle.get<Map<String, List<String>>>("searchFilter") ?: emptyMap()
    }
}
