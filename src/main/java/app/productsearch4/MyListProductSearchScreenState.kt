package app.productsearch4

import app.action2.Action
import app.checkout7.Product2
import app.filterable.BaseProductFilterScreenState
import app.label.text.UiText
import app.paging.PagingResult
import app.search2.SearchArgs
import app.search2.SearchOrigin
import app.settings.SnackbarData
import app.tabs3.TabViewData
import app.ui.components.CampaignInfo
import app.util.result.ApiError
import appfeatures.ScreenFeaturesConfig
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.FilterScreenState
import filter.RecentSearchTerms
import filter.SearchQuery
import filter.SortOptionViewData
import shop.viewdata.TaxonomyFilterViewData
import dorvarex.DorvaRexState

/**
 * Product search screen state for the my list screen.
 * Delegates to [baseProductSearchScreenState] and adds the order and store mode flags.
 */
internal data class MyListProductSearchScreenState(
    val baseProductSearchScreenState: ProductSearchScreenState,
    val isOrderMode: Boolean,
    private val isStoreMode: Boolean,
) : ProductSearchScreenState {

    /**
     * Built on first read of message and then kept, so the message is fixed by isStoreMode for the
     * life of this instance; copies made through withBaseState build their own.
     */
    private val lazyState = lazy { getMyListMessage(isStoreMode) }

    override val filterState: PagingResult<Any, ApiError>
        get() = baseProductSearchScreenState.filterState
    override val result: CampaignInfo?
        get() = baseProductSearchScreenState.result
    override val allowAdBanners: Boolean
        get() = baseProductSearchScreenState.allowAdBanners
    override val searchTabs: List<TabViewData>?
        get() = baseProductSearchScreenState.searchTabs
    override val recentSearchTerms: List<RecentSearchTerms>
        get() = baseProductSearchScreenState.recentSearchTerms
    override val isExpanded: Boolean
        get() = baseProductSearchScreenState.isExpanded
    override val sortOptions: List<SortOptionViewData>
        get() = baseProductSearchScreenState.sortOptions
    override val selectedSortOption: SortOptionViewData?
        get() = baseProductSearchScreenState.selectedSortOption
    override val sortOrder: SnackbarData?
        get() = baseProductSearchScreenState.sortOrder
    /**
     * Not delegated: isInitialSearch reports isStoreMode, so the base state's own isInitialSearch
     * is never exposed here.
     */
    override val isInitialSearch: Boolean
        get() = isStoreMode
    override val taxonomyListViewData: DorvaRexState?
        get() = baseProductSearchScreenState.taxonomyListViewData
    override val searchOrigin: SearchOrigin
        get() = baseProductSearchScreenState.searchOrigin
    override val useOriginalQueryForRequest: Boolean
        get() = baseProductSearchScreenState.useOriginalQueryForRequest
    override val selectedCount: Int
        get() = baseProductSearchScreenState.selectedCount
    override val query: SearchQuery
        get() = baseProductSearchScreenState.query
    override val filters: List<FilterGroup>
        get() = baseProductSearchScreenState.filters
    override val hasQueryChangedForRequest: Boolean
        get() = baseProductSearchScreenState.hasQueryChangedForRequest
    override val sortDescending: Boolean
        get() = baseProductSearchScreenState.sortDescending
    override val mmiUrls: List<String>
        get() = baseProductSearchScreenState.mmiUrls
    /**
     * Always the my list message from lazyState; the base state's message is never shown through
     * this wrapper.
     */
    override val message: UiText
        get() = lazyState.value
    override val selectedGroupId: String?
        get() = baseProductSearchScreenState.selectedGroupId
    override val taxonomies: List<TaxonomyFilterViewData>
        get() = baseProductSearchScreenState.taxonomies
    override val selectedGroup: DefaultFilterGroupViewData?
        get() = baseProductSearchScreenState.selectedGroup
    override val autoSuggestionBarState: AutoSuggestionBarState?
        get() = baseProductSearchScreenState.autoSuggestionBarState
    override val visibleFilters: List<FilterGroup>
        get() = baseProductSearchScreenState.visibleFilters
    override val navigationState: SearchArgs
        get() = baseProductSearchScreenState.navigationState
    override val lastSearchedQuery: String?
        get() = baseProductSearchScreenState.lastSearchedQuery
    override val canAddCrossSellLane: Boolean
        get() = baseProductSearchScreenState.canAddCrossSellLane
    override val campaign: Product2?
        get() = baseProductSearchScreenState.campaign
    override val searchId: String?
        get() = baseProductSearchScreenState.searchId
    override val searchActionType: Action
        get() = baseProductSearchScreenState.searchActionType
    override val pagination: ScreenFeaturesConfig
        get() = baseProductSearchScreenState.pagination

    /**
     * The cast is unchecked: the result is always a MyListProductSearchScreenState, so a T the
     * caller picks that this class does not satisfy fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        selectedGroupId: String?,
        selectedCount: Int,
        sortOptions: List<SortOptionViewData>,
        sortDescending: Boolean,
    ): T {
        // Copying goes through the base state and then wraps the result again, so isOrderMode and
        // isStoreMode survive every copy.
        return withBaseState(
            baseState = baseProductSearchScreenState.copy(
                filters,
                selectedGroupId,
                selectedCount,
                sortOptions,
                sortDescending,
            ),
        ) as T
    }

    /**
     * Every argument is passed on in order to the base state; only the wrapper adds isOrderMode
     * and isStoreMode back on top.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ProductSearchScreenState> copyWithParams(
        query: SearchQuery,
        isInitialSearch: Boolean,
        campaign: Product2?,
        sortOrder: SnackbarData?,
        taxonomyFilters: List<TaxonomyFilterViewData>,
        mmiUrls: List<String>,
        autoSuggestionBarState: AutoSuggestionBarState?,
        searchTabs: List<TabViewData>?,
        canAddCrossSellLane: Boolean,
        lastSearchedQuery: String?,
        pagingState: PagingResult<Any, ApiError>,
        filters: List<FilterGroup>,
        selectedGroupId: String?,
        selectedCount: Int,
        sortOptions: List<SortOptionViewData>,
        sortDescending: Boolean,
        isExpanded: Boolean,
        useOriginalQueryForRequest: Boolean,
        hasQueryChangedForRequest: Boolean,
        searchActionType: Action,
        searchId: String?,
        taxonomyState: DorvaRexState?,
        recentSearchTerms: List<RecentSearchTerms>,
    ): T {
        // The isInitialSearch passed here reaches the base state only; this wrapper still reports
        // isStoreMode for it.
        return withBaseState(
            baseState = baseProductSearchScreenState.copyWithParams(
                query,
                isInitialSearch,
                campaign,
                sortOrder,
                taxonomyFilters,
                mmiUrls,
                autoSuggestionBarState,
                searchTabs,
                canAddCrossSellLane,
                lastSearchedQuery,
                pagingState,
                filters,
                selectedGroupId,
                selectedCount,
                sortOptions,
                sortDescending,
                isExpanded,
                useOriginalQueryForRequest,
                hasQueryChangedForRequest,
                searchActionType,
                searchId,
                taxonomyState,
                recentSearchTerms,
            ),
        ) as T
    }

    /**
     * Only paging, sort order, campaign and the filter, group, count and sort fields of
     * filterScreenState are taken; every other base field stays as it is through the defaults of
     * the base copyWithParams.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseProductFilterScreenState> copyState(
        pagingState: PagingResult<Any, ApiError>,
        sortOrder: SnackbarData?,
        campaign: Product2?,
        filterScreenState: T,
    ): T {
        // The let block adds nothing; filterScreenState is read directly inside it.
        filterScreenState.let {
            return withBaseState(
                baseState = baseProductSearchScreenState.copyWithParams(
                    campaign = campaign,
                    sortOrder = sortOrder,
                    pagingState = pagingState,
                    filters = filterScreenState.filters,
                    selectedGroupId = filterScreenState.selectedGroupId,
                    selectedCount = filterScreenState.selectedCount,
                    sortOptions = filterScreenState.sortOptions,
                    sortDescending = filterScreenState.sortDescending,
                ),
            ) as T
        }
    }

    /**
     * Uses the data class copy, so isOrderMode, isStoreMode and the other fields carry over and
     * only the base state is swapped.
     */
    private fun withBaseState(baseState: ProductSearchScreenState): MyListProductSearchScreenState {
        return copy(
            baseProductSearchScreenState = baseState,
        )
    }
}
