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
import app.paging.PagingResult.Idle.IdleState
import app.productlist2.toSortOption
import app.search2.SearchArgs
import app.search2.SearchOrigin
import app.search2.SortOption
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

internal data class DefaultProductSearchScreenState(
    override val query: SearchQuery,
    override val hasQueryChangedForRequest: Boolean,
    override val taxonomyFilters: List<TaxonomyFilterViewData>,
    override val mmiUrls: List<String>,
    override val autoSuggestionBarState: AutoSuggestionBarState?,
    override val searchTabs: List<TabViewData>?,
    override val useOriginalQueryForRequest: Boolean,
    override val lastSearchedQuery: String?,
    override val featureConfig: ScreenFeaturesConfig,
    override val pagingState: PagingResult<Any, ApiError>,
    override val filters: List<FilterGroup>,

    /**
     * Filter group currently selected by a user on the UI
     */
    override val selectedFilterGroupId: String?,

    override val resultCount: Int,
    override val sortOptions: List<SortOptionViewData>,
    override val isSortOptionSetByUser: Boolean,
    override val snackBarMessageViewData: SnackbarData?,
    override val addToFavAfterLoginProduct: Product2?,
    override val canAddCrossSellFenvoTiaForCrossSellABTest: Boolean,
    override val allowAdBanners: Boolean,
    override val searchActionType: Action2,
    override val searchId: String?,
    override val recentSearchTerms: List<RecentSearchTerms>,
    override val taxonomyListViewData: DorvaRexState?,
    override val searchOrigin: SearchOrigin

) : ProductSearchScreenState {

    /**
     * Only the filter and sort fields change; the unchecked cast assumes T is this data class.
     */
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        groupId: String?,
        resultCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortOptionSetByUser: Boolean
    ): T = copy(
        filters = filters,
        selectedFilterGroupId = groupId,
        resultCount = resultCount,
        sortOptions = sortOptions,
        isSortOptionSetByUser = isSortOptionSetByUser
    ) as T

    /**
     * Filter and sort values come from filterScreenState, while paging, snackbar and favourite
     * values come from the explicit arguments.
     */
    override fun <T : BaseProductFilterScreenState> copyWithFilterScreenState(
        pagingState: PagingResult<Any, ApiError>,
        snackBarMessageViewData: SnackbarData?,
        addToFavAfterLoginProduct: Product2?,
        filterScreenState: T
    ): T {
        return copy(
            pagingState = pagingState,
            snackBarMessageViewData = snackBarMessageViewData,
            addToFavAfterLoginProduct = addToFavAfterLoginProduct,
            filters = filterScreenState.filters,
            selectedFilterGroupId = filterScreenState.selectedFilterGroupId,
            resultCount = filterScreenState.resultCount,
            sortOptions = filterScreenState.sortOptions,
            isSortOptionSetByUser = filterScreenState.isSortOptionSetByUser,
        ) as T
    }

    override fun <T : ProductSearchScreenState> copyWithParams(
        query: SearchQuery,
        hasQueryChangedForRequest: Boolean,
        addToFavAfterLoginProduct: Product2?,
        snackBarMessageViewData: SnackbarData?,
        taxonomyFilters: List<TaxonomyFilterViewData>,
        mmiUrls: List<String>,
        autoSuggestionBarState: AutoSuggestionBarState?,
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
        // The result holds the given values, and fields not listed keep this instance's values,
        // such as featureConfig and searchOrigin.
        return copy(
            query = query,
            hasQueryChangedForRequest = hasQueryChangedForRequest,
            taxonomyFilters = taxonomyFilters,
            mmiUrls = mmiUrls,
            autoSuggestionBarState = autoSuggestionBarState,
            searchTabs = searchTabs,
            useOriginalQueryForRequest = useOriginalQueryForRequest,
            lastSearchedQuery = lastSearchedQuery,
            pagingState = pagingState,
            filters = filters,
            selectedFilterGroupId = selectedFilterGroupId,
            resultCount = resultCount,
            sortOptions = sortOptions,
            isSortOptionSetByUser = isSortOptionSetByUser,
            snackBarMessageViewData = snackBarMessageViewData,
            addToFavAfterLoginProduct = addToFavAfterLoginProduct,
            canAddCrossSellFenvoTiaForCrossSellABTest = canAddCrossSellLane,
            searchActionType = searchActionType,
            searchId = searchId,
            recentSearchTerms = recentSearchTerms,
            taxonomyListViewData = taxonomyListViewData
        ) as T
    }

    override val isSearchScreen: Boolean
        get() = true

    /**
     * This state type always reports false, whatever value a copy is given.
     */
    override val isInitialSearch: Boolean
        get() = false

    /**
     * Computed once at construction, so copy() rebuilds it from the new field values.
     */
    override val navigationState: SearchArgs =
            SearchArgs(
                numberOfResults = resultCount.toLong(),
                searchTerm = if (lastSearchedQuery == null) {
                    // Without an earlier search, the current query text is the reported term.
                    query.queryString
                } else {
                    // After a search, the reported term is the last searched one, even if the user
                    // has since typed more.
                    lastSearchedQuery
                },
                userEnteredSearchTerm = query.queryString,
                searchType = SearchType.SEARCH_PRODUCTS,
                searchOrigin = searchOrigin,
                filtersWithIdToLabels = filters.selectedFilters().mapGroupIdToValues(),
                filtersWithTitleToLabels = filters.selectedFilters().mapGroupLabelToValues(),
                selectedSortOption = sortOptions.find { it.isSelected }?.analyticsName,
                searchActionType = searchActionType,
                searchId = searchId
            )

    /**
     * Always the fallback resource message, because no item list is passed.
     */
    override val message: UiText by lazy {
        MessageFactory.toMessage(null)
    }

    companion object SavedStateFactory {
        fun fromSavedState(
            savedStateHandle: SavedStateHandle,
            featureConfig: ScreenFeaturesConfig
        ): DefaultProductSearchScreenState {
            // May be absent; a missing query becomes an empty UserInput below.
            val searchQuery = savedStateHandle.get<String?>("searchQuery")
            // Index into SortOption.entries; null means the user chose no sort, and index 0 is
            // selected.
            val sortOption =
                savedStateHandle.get<Int?>("searchSortOption")
            // The only required key; restoring without it throws IllegalStateException with this
            // message.
            val searchOrigin =
                checkNotNull(savedStateHandle.get<SearchOrigin>("searchOrigin")) {
                    "Search Origin must be provided"
                }
            val showAutoSuggestForPrefilledQuery =
                savedStateHandle.get<Boolean>("use_auto_suggest_for_prefilled_query")
                    ?: false
            val isObvaBex =
                savedStateHandle.get<Boolean>("smart_note") == true

            return DefaultProductSearchScreenState(
                query = if (showAutoSuggestForPrefilledQuery || searchQuery == null) {
                    SearchQuery.UserInput(searchQuery.orEmpty(), newChar = false)
                } else {
                    SearchQuery.InitialQuery(searchQuery)
                },
                hasQueryChangedForRequest = true,
                filters = emptyList(),
                sortOptions = SortOption.entries.toList().mapIndexed { index, sortOptionType ->
                    sortOptionType.toSortOption(
                        isSelected =
                        index == (sortOption ?: 0)
                    )
                },
                featureConfig = featureConfig,
                selectedFilterGroupId = null,
                resultCount = 0,
                isSortOptionSetByUser = sortOption != null,
                addToFavAfterLoginProduct = null,
                snackBarMessageViewData = null,
                canAddCrossSellFenvoTiaForCrossSellABTest = false,
                allowAdBanners = savedStateHandle["showAdBanners"] ?: true,
                searchActionType = if (isObvaBex) {
                    // Note is used only when smart_note is saved as true; a missing key means
                    // Search.
                    Action2.Note
                } else {
                    Action2.Search
                },
                searchId = null,
                taxonomyFilters = emptyList(),
                mmiUrls = emptyList(),
                autoSuggestionBarState = null,
                searchTabs = if (featureConfig.isInVariation(ExperimentRegistry.ProductSearchRecipeTab.treatment)) {
                    // The recipe tab comes first and starts selected.
                    listOf(
                        TabViewData(
                            text = ResourceString(R.string.psr1_recipe_header, null),
                            isSelected = true
                        ),
                        TabViewData(
                            text = ResourceString(R.string.psr1_product_header, null),
                            isSelected = false
                        )
                    )
                } else {
                    null
                },
                recentSearchTerms = emptyList(),
                lastSearchedQuery = null,
                useOriginalQueryForRequest = true,
                taxonomyListViewData = null,
                pagingState = IdleState,
                searchOrigin = searchOrigin
            )
        }
    }
}
