/*
 * Describes the filter screen's state: a campaign result, sort options and direction, filter
 * groups and the chosen group id, from which the selected sort option and selected group are
 * derived.
 */
package filter

import app.filter2.selectDefaultItem
import app.ui.components.CampaignInfo

interface FilterScreenState {
    val result: CampaignInfo?
    val isExpanded: Boolean

    val sortOptions: List<SortOptionViewData>
    val selectedSortOption: SortOptionViewData?
        get() {
            return sortOptions.selectDefaultItem(isSortDescending)
        }

    val selectedCount: Int

    val filters: List<FilterGroup>
    /**
     * Returns a changed state of the caller's chosen type T, and each argument left out keeps its
     * current value.
     */
    fun <T : FilterScreenState> copy(
        filters: List<FilterGroup> = this.filters,
        selectedGroupId: String? = this.selectedGroupId,
        selectedCount: Int = this.selectedCount,
        sortOptions: List<SortOptionViewData> = this.sortOptions,
        isSortDescending: Boolean = this.isSortDescending,
    ): T

    val isSortDescending: Boolean
    val selectedGroupId: String?
    val selectedGroup: DefaultFilterGroupViewData?
        get() = filters.firstOrNull {
            it.id == selectedGroupId
        } as? DefaultFilterGroupViewData

    val visibleFilters: List<FilterGroup>
}
