package app.search

import filter.FilterGroup
import filter.FilterViewData
import kotlinx.coroutines.flow.StateFlow

/**
 * What a search's filter and sort sheets call (written from app/content2's showSearchSheet, the only
 * caller): the sheet to show and the sheets' actions.
 */
interface SearchFilterDelegate {
    val bottomSheetState: StateFlow<SearchSheet>

    fun onFilterGroupClicked(filterGroup: FilterGroup)

    fun onFilterSelected(filter: FilterViewData)

    fun onResetFilterButtonClicked()

    fun onRetryClicked()

    fun onFilterViewClosed()

    fun onSortViewClosed()

    fun onSortOptionSelected(rawName: String)
}
