/*
 * Holds the product search screen's whole UI state as one immutable data class and builds new
 * states from old ones. Each of its three copy methods maps its own set of interface-level
 * parameters onto the generated data-class copy. So every change yields a fresh instance, whose
 * searchArgs are derived again from that instance's fields. The companion builds the first state
 * from navigation arguments in a SavedStateHandle. From them it chooses the query kind, the
 * selected sort option, the action type and the recipe tabs. Several interface members are fixed
 * here: isSearchScreen is true, while isExpanded and isInitialSearch are false.
 */
package app.productsearch4

import com.eldevex.albertheijn.R

import app.action2.Action2
import app.action2.SearchType
import appfeatures.ScreenFeaturesConfig
import app.checkout7.Product2
import app.experiment.variation.ExperimentRegistry
import app.filter2.mapGroupIdToValues
import app.filter2.mapGroupLabelToValues
import app.filter2.selectedFilters
import app.filterable.BaseProductFilterScreenState
import app.label.text.ResourceString
import app.label.text.UiText
import app.paging.PagingResult
import productlist.toSortOptionViewData
import app.search2.SearchArgs
import app.search2.SearchOrigin
import productlist.SortOption
import app.settings.SnackbarData
import app.tabs3.TabViewData
import app.text4.MessageFactory
import app.util.result.ApiError
import androidx.lifecycle.SavedStateHandle
import filter.FilterGroup
import filter.FilterScreenState
import filter.RecentSearchTerms
import filter.SearchQuery
import filter.SortOptionViewData
import shop.viewdata.TaxonomyFilterViewData
import dorvarex.DorvaRexState

/**
 * Every field overrides ProductSearchScreenState; as the copy methods below show, sortOrder holds
 * the snackbar data and campaign holds the product to favourite after login.
 */
internal data class DefaultProductSearchScreenState(
    override val query: SearchQuery,
    override val hasQueryChangedForRequest: Boolean,
    override val taxonomyFilters: List<TaxonomyFilterViewData>,
    override val mmiUrls: List<String>,
    override val autoSuggestionBarState: SearchViewData?,
    override val searchTabs: List<TabViewData>?,
    override val useOriginalQueryForRequest: Boolean,
    override val lastSearchedQuery: String?,
    override val featuresConfig: ScreenFeaturesConfig,
    override val filterState: PagingResult<Any, ApiError>,
    override val filters: List<FilterGroup>,

    /**
     * Filter group currently selected by a user on the UI
     */
    override val selectedGroupId: String?,

    override val selectedCount: Int,
    override val sortOptions: List<SortOptionViewData>,
    override val isSortDescending: Boolean,
    override val sortOrder: SnackbarData?,
    override val campaign: Product2?,
    override val canAddCrossSellFenvoTiaForCrossSellABTest: Boolean,
    override val allowAdBanners: Boolean,
    override val searchActionType: Action2,
    override val searchId: String?,
    override val recentSearchTerms: List<RecentSearchTerms>,
    override val taxonomyListViewData: DorvaRexState?,
    override val searchOrigin: SearchOrigin

) : ProductSearchScreenState {

    /**
     * Serves the filter screen: resultCount lands in selectedCount and isSortOptionSetByUser in
     * isSortDescending, and every other field is kept. The named arguments pick the generated
     * copy, whose DefaultProductSearchScreenState result is returned as T.
     */
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        groupId: String?,
        resultCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortOptionSetByUser: Boolean
    ): T = copy(
        filters = filters,
        selectedGroupId = groupId,
        selectedCount = resultCount,
        sortOptions = sortOptions,
        isSortDescending = isSortOptionSetByUser
    ) as T

    /**
     * Takes the five filter fields from filterScreenState rather than from this state, so the
     * filter screen's choices replace the current ones. The paging state goes to filterState, the
     * snackbar data to sortOrder and the product to campaign.
     */
    override fun <T : BaseProductFilterScreenState> copyState(
        pagingState: PagingResult<Any, ApiError>,
        snackBarMessageViewData: SnackbarData?,
        addToFavAfterLoginProduct: Product2?,
        filterScreenState: T
    ): T {
        return copy(
            filterState = pagingState,
            sortOrder = snackBarMessageViewData,
            campaign = addToFavAfterLoginProduct,
            filters = filterScreenState.filters,
            selectedGroupId = filterScreenState.selectedGroupId,
            selectedCount = filterScreenState.selectedCount,
            sortOptions = filterScreenState.sortOptions,
            isSortDescending = filterScreenState.isSortDescending,
        ) as T
    }

    /**
     * Rebuilds nearly every field from the arguments; searchOrigin and featuresConfig have no
     * parameter, so they carry over from this state. Renamed pairs: selectedFilterGroupId becomes
     * selectedGroupId, resultCount becomes selectedCount, and canAddCrossSellLane becomes
     * canAddCrossSellFenvoTiaForCrossSellABTest.
     */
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
        recentSearchTerms: List<RecentSearchTerms>
    ): T {
        return copy(
            query = query,
            hasQueryChangedForRequest = hasQueryChangedForRequest,
            taxonomyFilters = taxonomyFilters,
            mmiUrls = mmiUrls,
            autoSuggestionBarState = autoSuggestionBarState,
            searchTabs = searchTabs,
            useOriginalQueryForRequest = useOriginalQueryForRequest,
            lastSearchedQuery = lastSearchedQuery,
            filterState = pagingState,
            filters = filters,
            selectedGroupId = selectedFilterGroupId,
            selectedCount = resultCount,
            sortOptions = sortOptions,
            isSortDescending = isSortOptionSetByUser,
            sortOrder = snackBarMessageViewData,
            campaign = addToFavAfterLoginProduct,
            canAddCrossSellFenvoTiaForCrossSellABTest = canAddCrossSellLane,
            allowAdBanners = allowAdBanners,
            searchActionType = searchActionType,
            searchId = searchId,
            recentSearchTerms = recentSearchTerms,
            taxonomyListViewData = taxonomyListViewData
        ) as T
    }

    /**
     * A constant getter, so no copy can change it.
     */
    val isSearchScreen: Boolean
        get() = true

    // The filter screen's button (loading, result count, retry) and its filters, from the paging state and the filter groups.
    override val result get() = toMessage()
    override val isExpanded: Boolean get() = false
    override val visibleFilters get() = splitFilters()

    /**
     * Fixed at false for this type, whatever state it was copied from.
     */
    override val isInitialSearch: Boolean
        get() = false

    /**
     * Computed once in the constructor from this instance's fields; because every copy constructs
     * a new instance, the value stays in step with the copied fields. With query "appel" and
     * lastSearchedQuery "appels", searchTerm is "appels" and userEnteredSearchTerm is "appel";
     * with lastSearchedQuery null, both are "appel". sortingAnalyticsName is null when no sort
     * option is selected.
     */
    override val searchArgs: SearchArgs =
            SearchArgs(
                searchResultAmount = selectedCount.toLong(),
                searchTerm = if (lastSearchedQuery == null) {
                    query.queryString
                } else {
                    lastSearchedQuery
                },
                userEnteredSearchTerm = query.queryString,
                searchType = SearchType.SEARCH_PRODUCTS,
                searchOrigin = searchOrigin,
                filtersWithIdToLabels = filters.selectedFilters().mapGroupIdToValues(),
                filtersWithTitleToLabels = filters.selectedFilters().mapGroupLabelToValues(),
                sortingAnalyticsName = sortOptions.find { it.isSelected }?.analyticsName,
                searchActionType = searchActionType,
                searchId = searchId
            )

    /**
     * Built on first read and then reused; toMessage(null) gives the fixed resource text, never a
     * joined list.
     */
    override val message: UiText by lazy {
        MessageFactory.toMessage(null)
    }

    companion object SavedStateFactory {
        /** The state restored from [savedStateHandle] (as [fromSavedState]), under the name the search view model uses. */
        fun copyWithDefaults(savedStateHandle: SavedStateHandle, featureConfig: ScreenFeaturesConfig) =
            fromSavedState(savedStateHandle, featureConfig)

        /**
         * Reads the navigation arguments by key, and each absent optional key falls back to a
         * default. A missing searchOrigin, however, makes checkNotNull throw IllegalStateException
         * with the message below, so callers must supply it.
         */
        fun fromSavedState(
            savedStateHandle: SavedStateHandle,
            featureConfig: ScreenFeaturesConfig
        ): DefaultProductSearchScreenState {
            val searchQuery = savedStateHandle.get<String?>("searchQuery")
            // An index into SortOption.entries: 2 selects the third entry and sets
            // isSortDescending true, while null selects the first entry and leaves
            // isSortDescending false.
            val sortOption =
                savedStateHandle.get<Int?>("searchSortOption")
            val searchOrigin =
                checkNotNull(savedStateHandle.get<SearchOrigin>("searchOrigin")) {
                    "Search Origin must be provided"
                }
            val showAutoSuggestForPrefilledQuery =
                savedStateHandle.get<Boolean>("use_auto_suggest_for_prefilled_query")
                    ?: false
            // True only when the key is present and holds true; it picks Action2.Note over
            // Action2.Search.
            val isObvaBex =
                savedStateHandle.get<Boolean>("smart_note") == true

            // The first state has no results yet: filterState is Idle, selectedCount is 0 and
            // filters is empty, while hasQueryChangedForRequest and useOriginalQueryForRequest are
            // both true. allowAdBanners defaults to true when showAdBanners is absent.
            return DefaultProductSearchScreenState(
                query = if (showAutoSuggestForPrefilledQuery || searchQuery == null) {
                    // Used when auto-suggest is asked for or no query came in; a null query
                    // becomes an empty string, marked as not submitted.
                    SearchQuery.UserInput(searchQuery.orEmpty(), isSubmitted = false)
                } else {
                    // A query such as "melk", with the auto-suggest flag absent or false, arrives
                    // here as an InitialQuery.
                    SearchQuery.InitialQuery(searchQuery)
                },
                hasQueryChangedForRequest = true,
                filters = emptyList(),
                sortOptions = SortOption.entries.toList().mapIndexed { index, sortOptionType ->
                    sortOptionType.toSortOptionViewData(
                        isSelected =
                        index == (sortOption ?: 0)
                    )
                },
                featuresConfig = featureConfig,
                selectedGroupId = null,
                selectedCount = 0,
                isSortDescending = sortOption != null,
                campaign = null,
                sortOrder = null,
                canAddCrossSellFenvoTiaForCrossSellABTest = false,
                allowAdBanners = savedStateHandle["showAdBanners"] ?: true,
                searchActionType = if (isObvaBex) {
                    Action2.Note
                } else {
                    Action2.Search
                },
                searchId = null,
                taxonomyFilters = emptyList(),
                mmiUrls = emptyList(),
                autoSuggestionBarState = null,
                searchTabs = if (ExperimentRegistry.ProductSearchRecipeTab.variantTwo in featureConfig.variationGroups) {
                    // Only for the variantTwo group of the recipe-tab experiment: two tabs, with
                    // the recipe tab first and selected and the product tab second.
                    listOf(
                        TabViewData(
                            title = ResourceString(R.string.psr1_recipe_header, null),
                            selected = true
                        ),
                        TabViewData(
                            title = ResourceString(R.string.psr1_product_header, null),
                            selected = false
                        )
                    )
                } else {
                    // No tabs outside that variant.
                    null
                },
                recentSearchTerms = emptyList(),
                lastSearchedQuery = null,
                useOriginalQueryForRequest = true,
                taxonomyListViewData = null,
                filterState = PagingResult.NonDataState.Idle,
                searchOrigin = searchOrigin
            )
        }
    }
}
