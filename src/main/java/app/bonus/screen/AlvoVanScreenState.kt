package app.bonus.screen

import app.filter2.selectDefaultItem
import app.label.text.UiText
import app.settings.SnackbarData
import app.ui.components.CampaignInfo
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.FilterScreenState
import filter.QuickFilterViewData
import filter.SortOptionViewData

data class AlvoVanScreenState(
    val toolbarTitle: UiText?,
    val content: ProductListContent,
    val snackBarMessageViewData: SnackbarData?,
    override val filters: List<FilterGroup>,
    override val selectedCount: Int,
    override val sortOptions: List<SortOptionViewData>,
    override val isSortDescending: Boolean,
) : FilterScreenState {
    /**
     * These fixed values are not constructor properties, so copy cannot change them.
     */
    override val result: CampaignInfo? = null
    override val isExpanded: Boolean = false
    override val selectedGroupId: String? = null

    /**
     * Worked out again on every read from the current sortOptions and isSortDescending.
     */
    override val selectedSortOption: SortOptionViewData?
        get() = sortOptions.selectDefaultItem(isSortDescending)

    // Default filter groups first, then quick filters; other filter kinds are left out
    override val visibleFilters: List<FilterGroup>
        get() = filters.filterIsInstance<DefaultFilterGroupViewData>() +
            filters.filterIsInstance<QuickFilterViewData>()

    /**
     * Delegates to the data class copy and casts the result unchecked, so T must be
     * AlvoVanScreenState or one of its supertypes.
     */
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        selectedGroupId: String?,
        selectedCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortDescending: Boolean,
    ): T = copy(
        filters = filters,
        selectedCount = selectedCount,
        sortOptions = sortOptions,
        isSortDescending = isSortDescending
    ) as T
}
