/*
 * Search screen state for stores, shaped to fit the shared filter screen contract. Only the
 * filters, count, results, loading and empty flags, recent terms and query vary. Sorting,
 * grouping, expansion and campaign result are fixed values.
 */
package app.ixrevia

import app.filter2.selectDefaultItem
import app.ui.components.CampaignInfo
import filter.FilterGroup
import filter.FilterScreenState
import filter.RecentSearchTerms
import filter.SearchQuery
import filter.SortOptionViewData

data class StoreSearchScreenState(
    override val filters: List<FilterGroup>,
    val resultCount: Int,
    val showLoading: Boolean,
    val showEmptyResult: Boolean,
    val stores: Result<List<StoreViewData>>,
    val recentSearchTerms: List<RecentSearchTerms.RecentSearchTerm>,
    val query: SearchQuery
) : FilterScreenState {

    override val result: CampaignInfo? = null
    override val isExpanded: Boolean = true
    override val sortOptions: List<SortOptionViewData> = emptyList()
    /**
     * Derived from the empty sortOptions above; it must stay after that line, because initializers
     * run in order and sortOptions would not be set yet.
     */
    override val selectedSortOption = sortOptions.selectDefaultItem(false)
    /**
     * Mirrors resultCount; copy writes selectedCount back into resultCount, so the two stay equal.
     */
    override val selectedCount: Int = resultCount

    override val isSortDescending: Boolean = false
    override val selectedGroupId = null
    /**
     * Filters are shown as given, with none hidden.
     */
    override val visibleFilters: List<FilterGroup> = filters

    /**
     * Only filters and the count (as resultCount) are kept; selectedGroupId, sortOptions and
     * isSortDescending are dropped, so sorting stays empty and unsorted after a copy.
     */
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        selectedGroupId: String?,
        selectedCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortDescending: Boolean
    ): T {
        // The cast is unchecked, so T must be StoreSearchScreenState or a supertype of it.
        @Suppress("UNCHECKED_CAST")
        return copy(
            filters = filters,
            resultCount = selectedCount,
        ) as T
    }
}
