package app.pbo.screen

import app.action2.SearchType
import appfeatures.ScreenFeaturesConfig
import app.checkout7.Product2
import filter.FilterGroup
import filter.FilterScreenState
import filter.SortOptionViewData
import app.filterable.BaseProductFilterScreenState
import app.filter2.mapGroupIdToValues
import app.filter2.mapGroupLabelToValues
import app.filter2.selectedFilters
import app.paging.PagingResult
import app.util.result.ApiError
import app.search2.SearchOrigin
import app.search2.SearchArgs
import app.action2.Action2
import app.settings.SnackbarData

/**
 * Immutable screen state; every change goes through copy, so the filter and paging fields always
 * stay together in one snapshot.
 */
data class PboScreenState(
    val showLogin: Boolean,
    val showInStorePurchasesNotEnabled: Boolean,
    val removedProduct: Product2?,
    override val filterState: PagingResult<Any, ApiError>,
    override val filters: List<FilterGroup>,
    override val selectedGroupId: String?,
    override val selectedCount: Int,
    override val sortOptions: List<SortOptionViewData>,
    override val isSortDescending: Boolean,
    override val featuresConfig: ScreenFeaturesConfig,
    override val sortOrder: SnackbarData?,
    override val campaign: Product2?,
) : BaseProductFilterScreenState {
    /**
     * Always true: this screen never collapses its filter section.
     */
    override val isExpanded: Boolean
        get() = true
    override val result get() = toMessage()

    /** The sort options, under the name the view model reads them by. */
    val sortingOptions: List<SortOptionViewData> get() = sortOptions
    override val visibleFilters get() = splitFilters()
    /**
     * Computed once when the state is built, from the filters and sort options present then; copy
     * rebuilds it.
     */
    override val searchArgs: SearchArgs =
        SearchArgs(
            searchResultAmount = selectedCount.toLong(),
            searchTerm = "",
            searchType = SearchType.SEARCH_PRODUCTS,
            searchOrigin = SearchOrigin.PreviouslyBought,
            filtersWithIdToLabels = filters.selectedFilters().mapGroupIdToValues(),
            filtersWithTitleToLabels = filters.selectedFilters().mapGroupLabelToValues(),
            sortingAnalyticsName = sortOptions.firstOrNull { it.isSelected }?.analyticsName,
            searchActionType = Action2.Search,
        )

    /**
     * The unchecked cast only holds when T is PboScreenState; any other T fails at the use site
     * with a ClassCastException.
     */
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        selectedGroupId: String?,
        selectedCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortDescending: Boolean
    ): T {
        return copy(
            filters = filters,
            selectedGroupId = selectedGroupId,
            selectedCount = selectedCount,
            sortOptions = sortOptions,
            isSortDescending = isSortDescending,
            showLogin = showLogin,
        ) as T
    }

    /**
     * Takes the filter fields from state, not from this state; the cast only holds
     * when T is PboScreenState.
     */
    override fun <T : BaseProductFilterScreenState> copyState(
        filterState: PagingResult<Any, ApiError>,
        sortOrder: SnackbarData?,
        campaign: Product2?,
        state: T
    ): T {
        return this.copy(
            filterState = filterState,
            filters = state.filters,
            selectedGroupId = state.selectedGroupId,
            selectedCount = state.selectedCount,
            sortOptions = state.sortOptions,
            isSortDescending = state.isSortDescending,
            sortOrder = sortOrder,
            campaign = campaign,
        ) as T
    }

    /** This state with [snackBarMessageViewData] as its snackbar message (the state's [sortOrder]). */
    fun copy(snackBarMessageViewData: SnackbarData?): PboScreenState = copy(sortOrder = snackBarMessageViewData)
}
