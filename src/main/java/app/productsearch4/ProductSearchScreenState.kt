package app.productsearch4

import app.action2.Action2
import appfeatures.ScreenFeaturesConfig
import app.checkout7.Product2
import app.filterable.BaseProductFilterScreenState
import app.label.text.UiText
import app.paging.PagingResult
import app.search2.SearchOrigin
import app.settings.SnackbarData
import app.tabs3.TabViewData
import app.util.result.ApiError
import filter.FilterGroup
import filter.RecentSearchTerms
import filter.SearchQuery
import filter.SortOptionViewData
import shop.viewdata.TaxonomyFilterViewData
import dorvarex.DorvaRexState

/**
 * Defines the content of UI elements in the screen
 */
interface ProductSearchScreenState : BaseProductFilterScreenState {

    /**
     * Search origin
     */
    val searchOrigin: SearchOrigin

    val mmiUrls: List<String>

    val autoSuggestionBarState: SearchViewData?

    val useOriginalQueryForRequest: Boolean

    /**
     * When non-null, this is used in place of query as the search term reported in
     * navigationState.
     */
    val lastSearchedQuery: String?

    val query: SearchQuery

    /**
     * Set to true for a freshly restored state, so the first load treats the query as new.
     */
    val hasQueryChangedForRequest: Boolean

    val taxonomyListViewData: DorvaRexState?

    val searchId: String?

    val allowAdBanners: Boolean

    /**
     * Null when the recipe tab experiment is off; otherwise it holds the recipe and product tabs.
     */
    val searchTabs: List<TabViewData>?

    val recentSearchTerms: List<RecentSearchTerms>

    val isInitialSearch: Boolean

    val message: UiText

    val taxonomyFilters: List<TaxonomyFilterViewData>

    val canAddCrossSellFenvoTiaForCrossSellABTest: Boolean

    val searchActionType: Action2

    /** The query typed or chosen, under the name the search view model reads it by. */
    val searchQuery: SearchQuery get() = query

    /** Whether the query is searched as it is, with no search suggestion in its place. */
    val isExactQuery: Boolean get() = useOriginalQueryForRequest

    /** The number of results found. */
    val totalCount: Int get() = selectedCount

    /** The summary above the results (the search banner), null while none is shown. */
    val resultSummary: SearchViewData? get() = autoSuggestionBarState

    /** The id of the search session (a new one for each first page). */
    val searchSessionId: String? get() = searchId

    /** The screen's features: its experiments' variation groups and flags. */
    val screenFeatures: ScreenFeaturesConfig get() = featuresConfig

    /** The results' paging state, read and mapped by the lanes placed among the results. */
    val pagingFactory: SearchPagingFactory get() = SearchPagingFactory(filterState)

    /** This state with the results of [pagingFactory]. */
    fun copyWith(pagingFactory: SearchPagingFactory): ProductSearchScreenState =
        CopyDefaults.copyWithDefaults(this, pagingState = pagingFactory.pagingState)

    /** This state with [resultSummary] as its summary and [searchSessionId] as its search id. */
    fun copy(
        resultSummary: SearchViewData? = this.resultSummary,
        searchSessionId: String? = this.searchSessionId,
    ): ProductSearchScreenState =
        CopyDefaults.copyWithDefaults(this, autoSuggestionBarState = resultSummary, searchId = searchSessionId)

    /**
     * Implementations decide which concrete state type T is returned; callers cast through the
     * generic type.
     */
    fun <T : ProductSearchScreenState> copyWithParams(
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
        recentSearchTerms: List<RecentSearchTerms>
    ): T

    /**
     * Lets callers override only the fields they change while every other field carries over from
     * the source state.
     */
    object CopyDefaults {

        /**
         * Copies [b], taking every value not given from [b] itself.
         */
        fun copyWithDefaults(
            b: ProductSearchScreenState,
            query: SearchQuery = b.query,
            hasQueryChangedForRequest: Boolean = b.hasQueryChangedForRequest,
            addToFavAfterLoginProduct: Product2? = b.campaign,
            snackBarMessageViewData: SnackbarData? = b.sortOrder,
            taxonomyFilters: List<TaxonomyFilterViewData> = b.taxonomyFilters,
            mmiUrls: List<String> = b.mmiUrls,
            autoSuggestionBarState: SearchViewData? = b.autoSuggestionBarState,
            searchTabs: List<TabViewData>? = b.searchTabs,
            useOriginalQueryForRequest: Boolean = b.useOriginalQueryForRequest,
            lastSearchedQuery: String? = b.lastSearchedQuery,
            pagingState: PagingResult<Any, ApiError> = b.filterState,
            filters: List<FilterGroup> = b.filters,
            selectedFilterGroupId: String? = b.selectedGroupId,
            resultCount: Int = b.selectedCount,
            sortOptions: List<SortOptionViewData> = b.sortOptions,
            isSortOptionSetByUser: Boolean = b.isSortDescending,
            canAddCrossSellLane: Boolean = b.canAddCrossSellFenvoTiaForCrossSellABTest,
            searchActionType: Action2 = b.searchActionType,
            searchId: String? = b.searchId,
            taxonomyListViewData: DorvaRexState? = b.taxonomyListViewData,
            recentSearchTerms: List<RecentSearchTerms> = b.recentSearchTerms
        ): ProductSearchScreenState {
                // allowAdBanners and isInitialSearch are not parameters here, so they are always
                // taken from b unchanged.
                return b.copyWithParams(
                    query, hasQueryChangedForRequest, addToFavAfterLoginProduct,
                    snackBarMessageViewData, taxonomyFilters, mmiUrls,
                    autoSuggestionBarState, searchTabs, useOriginalQueryForRequest,
                    lastSearchedQuery, pagingState, filters,
                    selectedFilterGroupId, resultCount, sortOptions,
                    isSortOptionSetByUser, canAddCrossSellLane, b.allowAdBanners,
                    b.isInitialSearch, searchActionType, searchId,
                    taxonomyListViewData, recentSearchTerms
                )
        }
    }

    /** A state that shows search suggestions: back from it returns to the results (the suggestion screen's top bar). */
    interface Suggestions : ProductSearchScreenState
}
