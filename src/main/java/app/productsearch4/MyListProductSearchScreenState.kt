/*
 * Wraps another product search screen state for the my list screen and answers almost every
 * property by reading the wrapped state. Only message and isInitialSearch come from this class,
 * and they are taken from the isOrderMode and isStoreMode flags. Each copy method asks the wrapped
 * state to build an updated state, then passes it to withBaseState, which wraps it again with the
 * same two flags. The wrapper and its flags therefore persist across any number of copies.
 * Equality and hashing come from the data class and cover the wrapped state and both flags.
 */
package app.productsearch4

import app.action2.Action2
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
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
    // The decompiled lambda (BindingInitializer kind 0), built here: in order mode the ordering intro, else the no-results message.
    private val lazyState = lazy {
        ResourceString(if (isOrderMode) R.string.mylist_ordering_intro_msg else R.string.mylist_product_search_no_results_msg, null)
    }

    /**
     * Like every forwarding getter below, this reads the wrapped state on each access and stores
     * nothing here, so after withBaseState it reflects the new wrapped state at once.
     */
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
     * Answered from isStoreMode rather than from the wrapped state. An isInitialSearch value given
     * to copyWithParams lands in the wrapped state but does not change what this getter returns.
     * For example, a store-mode wrapper reports true whatever the wrapped state holds.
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
    override val isSortDescending: Boolean
        get() = baseProductSearchScreenState.isSortDescending
    override val mmiUrls: List<String>
        get() = baseProductSearchScreenState.mmiUrls
    /**
     * Never reads the wrapped state's message; the text is chosen only by isOrderMode. Because
     * withBaseState keeps that flag, every copy shows the same resource as the instance it came
     * from.
     */
    override val message: UiText
        get() = lazyState.value
    override val selectedGroupId: String?
        get() = baseProductSearchScreenState.selectedGroupId
    override val taxonomyFilters: List<TaxonomyFilterViewData>
        get() = baseProductSearchScreenState.taxonomyFilters
    override val selectedGroup: DefaultFilterGroupViewData?
        get() = baseProductSearchScreenState.selectedGroup
    override val autoSuggestionBarState: SearchViewData?
        get() = baseProductSearchScreenState.autoSuggestionBarState
    override val visibleFilters: List<FilterGroup>
        get() = baseProductSearchScreenState.visibleFilters
    override val searchArgs: SearchArgs
        get() = baseProductSearchScreenState.searchArgs
    override val lastSearchedQuery: String?
        get() = baseProductSearchScreenState.lastSearchedQuery
    override val canAddCrossSellFenvoTiaForCrossSellABTest: Boolean
        get() = baseProductSearchScreenState.canAddCrossSellFenvoTiaForCrossSellABTest
    override val campaign: Product2?
        get() = baseProductSearchScreenState.campaign
    override val searchId: String?
        get() = baseProductSearchScreenState.searchId
    override val searchActionType: Action2
        get() = baseProductSearchScreenState.searchActionType
    override val featuresConfig: ScreenFeaturesConfig
        get() = baseProductSearchScreenState.featuresConfig

    /**
     * The five filter values go to the wrapped state's own copy, and the result is wrapped again.
     * The cast to T is unchecked, so the returned object is always a
     * MyListProductSearchScreenState whatever T the caller names. A mismatched T fails only where
     * the caller first uses the result as that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        selectedGroupId: String?,
        selectedCount: Int,
        sortOptions: List<SortOptionViewData>,
        sortDescending: Boolean,
    ): T {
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
     * Applies the search, paging, filter and sort changes to the wrapped state and rewraps it, so
     * the order and store flags are never part of these parameters and cannot be changed through
     * them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ProductSearchScreenState> copyWithParams(
        query: SearchQuery,
        hasQueryChangedForRequest: Boolean,
        addToFavAfterLoginProduct: Product2?,
        snackBarMessageViewData: SnackbarData?,
        taxonomyFilters: List<TaxonomyFilterViewData>,
        mmiUrls: List<String>,
        autoSuggestionBarState: SearchViewData?,
        searchTabs: List<TabViewData>?,
        useOriginalQueryForRequest: Boolean,
        lastSearchedQuery: String?,
        pagingState: PagingResult<Any, ApiError>,
        filters: List<FilterGroup>,
        selectedFilterGroupId: String?,
        resultCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortOptionSetByUser: Boolean,
        canAddCrossSellLane: Boolean,
        allowAdBanners: Boolean,
        isInitialSearch: Boolean,
        searchActionType: Action2,
        searchId: String?,
        taxonomyListViewData: DorvaRexState?,
        recentSearchTerms: List<RecentSearchTerms>,
    ): T {
        // Arguments are passed by position, so their order must match the wrapped state's
        // copyWithParams exactly. Many of them are Booleans or lists of the same type, and a swap
        // would still compile while moving values into the wrong fields.
        return withBaseState(
            baseState = baseProductSearchScreenState.copyWithParams(
                query, hasQueryChangedForRequest, addToFavAfterLoginProduct, snackBarMessageViewData,
                taxonomyFilters, mmiUrls, autoSuggestionBarState, searchTabs, useOriginalQueryForRequest,
                lastSearchedQuery, pagingState, filters, selectedFilterGroupId, resultCount, sortOptions,
                isSortOptionSetByUser, canAddCrossSellLane, allowAdBanners, isInitialSearch, searchActionType,
                searchId, taxonomyListViewData, recentSearchTerms,
            ),
        ) as T
    }

    /**
     * Starts from the wrapped state through CopyDefaults.copyWithDefaults and overrides only the
     * named fields. Filters, selected group, count and sort options come from filterScreenState,
     * campaign is passed as addToFavAfterLoginProduct, and sortOrder is passed as
     * snackBarMessageViewData. Every other field keeps what copyWithDefaults gives it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseProductFilterScreenState> copyState(
        pagingState: PagingResult<Any, ApiError>,
        sortOrder: SnackbarData?,
        campaign: Product2?,
        filterScreenState: T,
    ): T {
        filterScreenState.let {
            return withBaseState(
                baseState = ProductSearchScreenState.CopyDefaults.copyWithDefaults(
                    baseProductSearchScreenState,
                    addToFavAfterLoginProduct = campaign,
                    snackBarMessageViewData = sortOrder,
                    pagingState = pagingState,
                    filters = filterScreenState.filters,
                    selectedFilterGroupId = filterScreenState.selectedGroupId,
                    resultCount = filterScreenState.selectedCount,
                    sortOptions = filterScreenState.sortOptions,
                    isSortOptionSetByUser = filterScreenState.isSortDescending,
                ),
            ) as T
        }
    }

    /**
     * Swaps only the wrapped state and carries isOrderMode and isStoreMode over unchanged. The
     * named argument selects the data class's generated copy, not the five-argument filter copy
     * override above, which has no parameter of that name.
     */
    private fun withBaseState(baseState: ProductSearchScreenState): MyListProductSearchScreenState {
        return copy(
            baseProductSearchScreenState = baseState,
        )
    }
}
