/*
 * Immutable state for a paged, filterable product list, plus login and in-store-purchase flags, a
 * removed product and a pending snackbar. It meets BaseProductFilterScreenState by mapping each
 * interface member onto one of its own fields. It also builds a SearchRequest from the selected
 * filters and sort. Updates go through copy, copyFilters and copyState, which all return new
 * instances via the data-class copy and keep every field they don't take.
 */
package app.pbo.screen

import app.action2.SearchType
import appfeatures.ScreenFeaturesConfig
import app.checkout7.Product2
import filter.FilterGroup
import filter.FilterScreenState
import filter.SortOptionViewData
import app.filterable.BaseProductFilterScreenState
import app.filter2.FilterUtils
import app.paging.PagingResult
import app.util.result.ApiError
import app.search2.SearchOrigin
import search.SearchRequest
import app.settings.SnackbarData

data class PboScreenState(
    val showLogin: Boolean,
    val showInStorePurchasesNotEnabled: Boolean,
    val removedProduct: Product2?,
    override val pagingState: PagingResult<Any, ApiError>,
    override val filters: List<FilterGroup>,
    override val selectedFilterGroupId: String?,
    override val resultCount: Int,
    override val sortOptions: List<SortOptionViewData>,
    override val isSortOptionSetByUser: Boolean,
    val featureConfig: ScreenFeaturesConfig,
    override val snackBarMessageViewData: SnackbarData?,
    override val addToFavAfterLoginProduct: Product2?,
) : BaseProductFilterScreenState {
    /**
     * Filter state and paging state are the same object, so a paging update also changes what
     * filterState reports.
     */
    override val filterState: PagingResult<Any, ApiError>
        get() = pagingState
    /**
     * Always reports expanded, since no field can collapse it.
     */
    override val isExpanded: Boolean
        get() = true
    override val selectedGroupId: String?
        get() = selectedFilterGroupId
    override val selectedCount get() = resultCount
    override val isSortDescending get() = isSortOptionSetByUser
    override val featuresConfig get() = featureConfig
    override val sortOrder get() = snackBarMessageViewData
    override val campaign get() = addToFavAfterLoginProduct
    override val searchArgs get() = navigationState
    override val result get() = toMessage()

    /** The sort options, under the name the view model reads them by. */
    val sortingOptions: List<SortOptionViewData> get() = sortOptions
    override val visibleFilters get() = splitFilters()

    /**
     * Forwards to copyFilters, so isSortDescending is stored as isSortOptionSetByUser and
     * selectedCount as resultCount.
     */
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        selectedGroupId: String?,
        selectedCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortDescending: Boolean,
    ): T = copyFilters(filters, selectedGroupId, selectedCount, sortOptions, isSortDescending)
    /**
     * Built once per instance, so each copy rebuilds it from that copy's own filters and sort. The
     * count is widened to Long (12 becomes 12L). sortBy is the analyticsName of the first selected
     * option, or null when none is selected.
     */
    override val navigationState: SearchRequest =
        SearchRequest(
            resultCount.toLong(),
            "",
            type = SearchType.SEARCH_PRODUCTS,
            origin = SearchOrigin.PreviouslyBought,
            FilterUtils.toFilterMap(FilterUtils.selectedFilters(filters)),
            FilterUtils.toFilterOptionMap(FilterUtils.selectedFilters(filters)),
            sortBy = sortOptions.firstOrNull { it.isSelected }?.analyticsName,
            null,
        )

    /**
     * Changes only the filter and sort fields. The cast is unchecked, so T must be a type that
     * PboScreenState satisfies.
     */
    override fun <T : FilterScreenState> copyFilters(
        filters: List<FilterGroup>,
        selectedGroupId: String?,
        resultCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortOptionSetByUser: Boolean
    ): T {
        return copy(
            filters = filters,
            selectedFilterGroupId = selectedGroupId,
            resultCount = resultCount,
            sortOptions = sortOptions,
            isSortOptionSetByUser = isSortOptionSetByUser,
        ) as T
    }

    /**
     * Filters, selection, count and sort come from filterScreenState. Paging, snackbar and the
     * pending favourite come from the arguments. Login, in-store flag, removed product and feature
     * config are carried over.
     */
    override fun <T : BaseProductFilterScreenState> copyState(
        pagingState: PagingResult<Any, ApiError>,
        snackbarData: SnackbarData?,
        addToFavAfterLoginProduct: Product2?,
        filterScreenState: T
    ): T {
        return copy(
            pagingState = pagingState,
            filters = filterScreenState.filters,
            selectedFilterGroupId = filterScreenState.selectedGroupId,
            resultCount = filterScreenState.resultCount,
            sortOptions = filterScreenState.sortOptions,
            isSortOptionSetByUser = filterScreenState.isSortOptionSetByUser,
            snackBarMessageViewData = snackbarData,
            addToFavAfterLoginProduct = addToFavAfterLoginProduct,
        ) as T
    }
}
