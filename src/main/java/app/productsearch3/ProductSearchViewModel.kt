/*
 * Runs the product search screen: one state flow holds the query, the result pages, the filters
 * and the recent searches, and is seeded from the saved state. The init block either starts a
 * search for a restored query or shows the recent-search landing. Typing goes through submitSearch
 * and startSearch into the paging loader; doRequest builds each page's request, and applyResponse
 * merges each answer into the state. The first page then triggers onAfterInitialLoad, which stops
 * the timers, saves the query, loads the ads and, after the ads job, the recipe lane. The jobs
 * map, the taxonomy filters in appliedFilters and the timer flag are shared between these paths,
 * so applyFilter must come before markFiltersDirty for a chip change to reach the request.
 */
package app.productsearch3

import shop.viewdata.TaxonomyFilterViewData
import image.source.toUrls
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import advertisement3.AdvertisementModel
import app.action2.Action2 as SearchAction
import app.analytics.serviceplatform.ServicePlatformAnalyticsManager
import app.analytics8.ScreenViewProvider
import app.experiment.variation.CampaignType
import app.experiment.variation.ExperimentRegistry
import app.experiment.variation.ExperimentRegistry as Campaigns
import app.filter2.mapNameToValues
import app.filter2.selectedFilters
import app.filter2.toModelGroup
import app.filterable.BaseProductFilterViewModel
import app.filterable.ViewModelDependencies as BaseProductFilterViewModelDeps
import app.model.basket.ProductCardViewData
import app.model.basket.ProductButton as ActionComponentViewData
import app.model.basket.ResponsiveProductCardViewData
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import style.ColorStyle
import app.navigation.NavigationRequest
import app.navigation7.NavigationAction
import app.paging.PagingResult
import app.paging.transformItems
import app.productsearch.ProductSearchState as SearchPerformanceAction
import app.products.ProductRepositoryRef
import app.products.SearchProductsUseCase
import app.products.SearchProductsUseCaseImpl
import app.productsearch2.PerformanceActionMonitorDelegate
import app.productsearch2.ProductFilterScreenFeatures as ProductSearchScreenFeatures
import app.productsearch2.ProductSearchAdvertisements
import app.productsearch4.DefaultProductSearchScreenState
import app.productsearch4.MyListProductSearchScreenState
import app.productsearch4.ProductSearchScreenState
import app.productsearch4.ProductSearchScreenState.CopyDefaults.copyWithDefaults
import app.productsearch4.SearchViewData as SearchResultSummary
import app.search.SearchPageRoute
import app.search.recent.RecentSearchKey
import app.search2.ProductSearchResultModel
import app.swipe.ItemRelativePosition
import app.tabs3.TabViewData
import app.tracking6.EventTracker
import app.ui.component.StateOwner
import app.ui.component.columnCount
import app.util.flow.SingleLiveEventFlow
import app.util.result.ApiError
import arrow.core.Either
import filter.RecentSearchTerms
import filter.SearchQuery
import garletro.GarleTro
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import logging.Logger as Logger2
import nl.ah.appie.framework.network.error.RequestException
import product.search.filter.FilterVisibility
import product.search.filter.RecipeLaneDelegate
import product.search.filter.LaneParams as RecipeLaneViewModelDelegate
import result.Result2
import search.SearchHistoryAdder
import search.SearchHistoryReader
import search.SearchHistoryRemover
import search.remote.SearchVariant as SearchFeature
import shopping.intent3.GarleTroSource
import java.util.UUID
import app.productsearch3.controlCharPattern as IGNORED_QUERY_CHARACTERS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The product search screen: the query (typed, submitted, or one from the recent searches), its
 * result pages with filters and sort options through [BaseProductFilterViewModel], the recent
 * searches while there is no query, and the search ads placed after full rows of products.
 */
class ProductSearchViewModel(
    getProductSearchFeatureConfigUseCase: ProductSearchScreenFeatures,
    private val filterPresetViewModelDelegate: FilterVisibility,
    private val searchProductsUseCase: SearchProductsUseCaseImpl,
    private val searchProductsWithGraphqlUseCase: SearchProductsUseCase,
    /** Null while the app has no ad repository (advertisement/AdheseAdRepository and DefaultAdRepository are out): no banners. */
    private val getProductSearchAdvertisementsUseCase: ProductSearchAdvertisements?,
    private val getRecentSearchQueriesUseCase: SearchHistoryReader,
    private val getSearchSuggestionsUseCase: ProductRepositoryRef,
    private val getCurrentOrderUseCase: GetOrderModelUseCase,
    private val observeGarleTroUseCase: GarleTroSource,
    private val productSearchPerformanceMeter: PerformanceActionMonitorDelegate,
    internal val deleteRecentQueryUseCase: SearchHistoryRemover,
    private val saveQueryUseCase: SearchHistoryAdder,
    override val eventTracker: EventTracker,
    private val savedStateHandle: SavedStateHandle,
    private val servicePlatformAnalyticsManager: ServicePlatformAnalyticsManager,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val baseProductFilterViewModelDeps: BaseProductFilterViewModelDeps,
    internal val gridColumnCountState: StateOwner,
    private val recipeLaneViewModelDelegate: RecipeLaneDelegate,
) : BaseProductFilterViewModel<ProductSearchScreenState>(baseProductFilterViewModelDeps),
    ScreenViewProvider,
    FilterVisibility {

    /**
     * Read once from the saved state, and false when absent; it chooses the page name and whether
     * the initial state is the my-list variant.
     */
    private val isMyListSearch = savedStateHandle.get<Boolean>(IS_MY_LIST_SEARCH_KEY) ?: false
    /**
     * Also false when absent; when true, plus clicks navigate instead of adding, and finalizeItems
     * swaps each card's action for a label.
     */
    private val isVagueTermSearch = savedStateHandle.get<Boolean>(IS_VAGUE_TERM_SEARCH_KEY) ?: false
    /**
     * Used for the screen view route, for the event tracked on reset, and passed to the recipe
     * lane delegate.
     */
    override val pageName = if (isMyListSearch) "/mijnlijst/zoeken" else "/zoeken/producten"

    /** Feedback form triggers (form id and its extras) for the fragment to hand to the feedback SDK. */
    val pendingEventsFlow = SingleLiveEventFlow<Pair<String, Map<String, String>>>()

    /** Whether the confirmation to delete all recent searches is shown. */
    val showClearHistoryDialog = MutableStateFlow(false)

    /**
     * Keyed by the companion's job keys; assigning under a key replaces the old entry, so callers
     * cancel the old job first where two must not overlap.
     */
    private val jobs = mutableMapOf<String, Job>()

    /** The filters applied from the results' own chips (the taxonomy row), by group, sent with each request. */
    private val appliedFilters = mutableMapOf<String, List<String>>()

    /** Whether the search timer runs: from a first page's request until its first card shows, or the search ends otherwise. */
    @Volatile
    private var isSearchTimerRunning = false

    /**
     * The my-list variant wraps the default state with the order mode and an in-store flag, and
     * that flag is true for any GarleTro value other than ECOM.
     */
    override val uiState = MutableStateFlow<ProductSearchScreenState>(
        if (isMyListSearch) {
            val featureConfig = getProductSearchFeatureConfigUseCase.getFilterScreenConfig()
            val isOrderMode = isOrderModeUseCase.isOrderMode()
            val isInStore = observeGarleTroUseCase.garleTro.value != GarleTro.ECOM
            MyListProductSearchScreenState(
                DefaultProductSearchScreenState.copyWithDefaults(savedStateHandle, featureConfig),
                isOrderMode,
                isInStore,
            )
        } else {
            DefaultProductSearchScreenState.copyWithDefaults(
                savedStateHandle,
                getProductSearchFeatureConfigUseCase.getFilterScreenConfig(),
            )
        }
    )

    init {
        // Each column count emitted re-places the ads, because the banners' positions depend on
        // the row width.
        viewModelScope.launch {
            gridColumnCountState.columnCount.collect { refreshAdvertisementsIfNeeded() }
        }
        // The delegate gets the state, events and page name before any search, since
        // onAfterInitialLoad later calls loadRecipeLane on it.
        recipeLaneViewModelDelegate.setParams(
            RecipeLaneViewModelDelegate.Params(uiState, events, pageName),
        )
        // A restored or initial query searches at once with no delay; without one the recent
        // searches are shown.
        if ((screenState.value as ProductSearchScreenState).searchQuery.hasQuery) {
            startSearch(0L)
        } else {
            loadResults()
        }
    }

    /**
     * Prefers the query actually sent, which may be a suggestion's title, over the typed text, so
     * sponsored tracking reports what was searched.
     */
    private fun currentQuery(): String {
        val state = screenState.value as ProductSearchScreenState
        return state.lastSearchedQuery ?: state.searchQuery.query
    }

    override val screenViewEvent: NavigationRequest
        get() = SearchPageRoute.Builder.buildRoute(pageName, uiState.value.searchArgs)

    override fun getSavedStateHandle(): SavedStateHandle = savedStateHandle

    /**
     * Page 0 resolves the query again, while later pages reuse lastSearchedQuery so every page of
     * one search asks for the same string; a null becomes "".
     */
    override suspend fun doRequest(page: Int): Result2<ApiError, ProductSearchResultModel> {
        // Only the first page resolves the query through the search suggestions
        val query = if (page != 0) {
            (screenState.value as ProductSearchScreenState).lastSearchedQuery
        } else {
            getQueryFromSearchSuggestionIfNeeded()
        } ?: ""
        // Storing the sent query here is what later pages, the history save and currentQuery read;
        // the changed-query flag is cleared because this request now carries it.
        uiState.update { copyWithDefaults(it, lastSearchedQuery = query, hasQueryChangedForRequest = false) }

        // Filters picked in the filter groups win; only when none are picked does getQueryParams
        // supply the map.
        val selectedFilters = uiState.value.filters.selectedFilters().mapNameToValues()
        // The taxonomy chips are added last and replace any same-named group, so selected {} with
        // appliedFilters {taxonomy=[12]} sends getQueryParams() plus taxonomy=[12].
        val filters = (if (selectedFilters.isEmpty()) getQueryParams() else selectedFilters) + appliedFilters
        // Only the first page starts both timers and a fresh session id; the flag stays true until
        // a product card binds, the result is empty, an error comes, or the search is reset or
        // left.
        if (page == 0) {
            productSearchPerformanceMeter.start(SearchPerformanceAction.Search)
            productSearchPerformanceMeter.start(SearchPerformanceAction.FirstResults)
            isSearchTimerRunning = true
            uiState.update { it.copy(searchSessionId = UUID.randomUUID().toString()) }
        }
        // Counted on every page request, not only the first.
        countCampaignVisit(Campaigns.SearchGraphqlCampaign)

        val state = screenState.value as ProductSearchScreenState
        // Needs at least one selected sort option, since first throws otherwise; the first
        // selected one's raw name is sent.
        val selectedSortOption = state.sortOptions.first { it.isSelected }
        // Pages hold 30 items; the order id comes from the current order and the intent is the
        // current GarleTro's name, both null when absent.
        val request = SearchProductsUseCase.Request(
            query = query,
            filterOptions = filters,
            sortOn = selectedSortOption.rawName,
            size = 30,
            page = page,
            headers = listOf(
                SearchFeature.RERANKING,
                SearchFeature.DEBOOST,
                SearchFeature.NO_SPONSORED_PRODUCTS,
                SearchFeature.REPOSITIONED_SPONSORED_PRODUCTS,
            ),
            orderId = getCurrentOrderUseCase.orderModel?.orderId?.toInt(),
            intent = observeGarleTroUseCase().value?.name,
        )
        // The GraphQL use case is used only when the state's variation groups contain that
        // experiment's second variant.
        val useGraphql = ExperimentRegistry.ProductSearchGraphql.variantTwo in state.featuresConfig.variationGroups
        val searchResults = if (useGraphql) {
            searchProductsWithGraphqlUseCase(request)
        } else {
            searchProductsUseCase(request)
        }
        // Only the first emission of the search flow is awaited, and its Either is turned into the
        // base class's result type.
        return when (val result = searchResults.first()) {
            is Either.Left -> Result2.Failure(result.value)
            is Either.Right -> Result2.Success(result.value)
        }
    }

    /**
     * The selected filters are copied into a LinkedHashMap, keeping their order, before the preset
     * delegate builds the map.
     */
    override fun getQueryParams(): Map<String, List<String>> {
        return filterPresetViewModelDelegate.getFilterMap(
            LinkedHashMap(uiState.value.filters.selectedFilters().mapNameToValues()),
        )
    }

    /**
     * A page of results: its products are appended as a page (and mapped to product cards), the
     * filter groups keep the selection, and the result count is the total the backend reports.
     */
    override fun ProductSearchScreenState.applyResponse(response: ProductSearchResultModel): ProductSearchScreenState {
        val selected = filters.selectedFilters().mapNameToValues()
        // Each response is appended as one more page, so the page count tells which page this was.
        val pagingState = (filterState as PagingResult<Any, ApiError>)
            .appendPage(response as app.paging.PageResponse<Any>) { pages, items -> pages + listOf(items) }
            .mapPagingResult()
        // A non-data state, such as an empty or failed result, or a single page counts as the
        // first page.
        val isFirstPage = pagingState !is PagingResult.DataState<*, *> || pagingState.data.pages.size <= 1
        if (isFirstPage) {
            // The empty check compares with EmptyResult, so only that state reports no products to
            // onAfterInitialLoad.
            viewModelScope.launch { onAfterInitialLoad(pagingState == PagingResult.EmptyResult) }
        }
        val updatedState = copyWithDefaults(
            this,
            pagingState = pagingState,
            filters = response.filters.map { it.toModelGroup(selected) },
            resultCount = response.pageMetaData.totalElements?.toInt() ?: 0,
            // The result's taxonomies as filter chips, those applied selected.
            taxonomyFilters = response.taxonomyNodes.map {
                // A chip shows as selected when its id, as a string, is in the applied taxonomy
                // group.
                TaxonomyFilterViewData(it.id, it.name, it.images.toUrls(), it.id.toString() in appliedFilters["taxonomy"].orEmpty())
            },
        )
        // With two pages loaded this is 1, so the summary below is kept as is.
        val page = if (isFirstPage) 0 else (pagingState as PagingResult.DataState<*, *>).data.pages.size - 1

        // Later pages keep the summary from the first page.
        val resultSummary = if (page > 0) {
            updatedState.resultSummary
        } else {
            val searchQuery = updatedState.searchQuery
            // On the first page a summary appears only for user input with unchanged filters and a
            // non-zero total; a recent search tapped or restored (an initial query with text) gets
            // none.
            if (!(searchQuery is SearchQuery.InitialQuery && searchQuery.hasQuery) && updatedState.totalCount != 0) {
                val currentSearchQuery = updatedState.searchQuery
                if (currentSearchQuery is SearchQuery.UserInput && !currentSearchQuery.filtersDirty) {
                    SearchResultSummary(
                        updatedState.totalCount,
                        updatedState.lastSearchedQuery ?: "",
                        updatedState.searchQuery.query,
                        if (updatedState.taxonomyFilters.isNotEmpty()) {
                            SearchResultSummary.Style.PRIMARY
                        } else {
                            SearchResultSummary.Style.SECONDARY
                        },
                    )
                } else {
                    null
                }
            } else {
                null
            }
        }
        return updatedState.copy(resultSummary = resultSummary)
    }

    /** Toggles [value] in the applied filter group [group] (a taxonomy chip); [markFiltersDirty] loads the results. */
    fun applyFilter(value: String, group: String) {
        val values = appliedFilters[group].orEmpty()
        // Toggling: a value present is removed and one absent is added, so tapping a chip twice
        // restores the old group.
        if (value in values) appliedFilters[group] = values - value else appliedFilters[group] = values + value
        // An emptied group is dropped, so the merge in doRequest no longer overrides that key with
        // an empty list.
        if (appliedFilters[group].isNullOrEmpty()) appliedFilters.remove(group)
    }

    /** The applied filters changed: the first page of results loads again with them. */
    fun markFiltersDirty() = loadInitialPage()

    /** After the first page: timers stop, the query goes into the history and the ads load. */
    private fun onAfterInitialLoad(isEmpty: Boolean) {
        // With no products no card will bind, so the search timer is cancelled here instead of
        // being stopped in onItemBound.
        if (isEmpty) {
            isSearchTimerRunning = false
            productSearchPerformanceMeter.cancel(SearchPerformanceAction.Search)
            productSearchPerformanceMeter.putAttribute(SearchPerformanceAction.FirstResults, "has_products" to "false")
        } else {
            productSearchPerformanceMeter.putAttribute(SearchPerformanceAction.FirstResults, "has_products" to "true")
        }
        // Both branches stop the first-results timer after tagging whether products came.
        productSearchPerformanceMeter.stop(SearchPerformanceAction.FirstResults)
        // Runs before the ads so the query is saved even when no ads load.
        saveQueryIfUnchanged()
        loadAndSetAdvertisements()
        // The recipe job waits for the ads job so the recipe lane loads only after the ads have
        // been placed or the job ended; with no ads job the join is skipped.
        jobs[GET_RECIPES_JOB_KEY] = viewModelScope.launch {
            jobs[GET_ADVERTISEMENTS_JOB_KEY]?.join()
            recipeLaneViewModelDelegate.loadRecipeLane()
        }
        // The visits of the search's campaigns: the ranking ones by type, the alternatives' call to action when the
        // screen was opened with its variation, and the recipe tab.
        viewModelScope.launch {
            shoppingListRepository.recordVisit(CampaignType.PRODUCT_SEARCH_AND_BROWSE_DEBOOST)
            shoppingListRepository.recordVisit(CampaignType.LEARNING_TO_RANK)
            // Only a screen opened with that argument records the call-to-action campaign.
            if (savedStateHandle.get<Any>("argConsistentCTAVariationGroupId") != null) {
                shoppingListRepository(ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens)
            }
        }
        countCampaignVisit(Campaigns.ProductSearchRecipeTab)
    }

    /**
     * Both timers fail and the session id is cleared before the base class handles the error.
     */
    override fun onError(error: ApiError) {
        isSearchTimerRunning = false
        productSearchPerformanceMeter.fail(SearchPerformanceAction.Search)
        productSearchPerformanceMeter.fail(SearchPerformanceAction.FirstResults)
        uiState.update { it.copy(searchSessionId = null) }
        super.onError(error)
    }

    /**
     * The first product card bound ends the search timer; the flag makes this happen once per
     * search, and being volatile its writes from coroutines are seen by the binding thread.
     */
    override fun onItemBound(item: Any) {
        if (item is ProductCardViewData && isSearchTimerRunning) {
            isSearchTimerRunning = false
            productSearchPerformanceMeter.stop(SearchPerformanceAction.Search)
        }
    }

    override fun onProductClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        super.onProductClick(position, item, listName)
        // Only sponsored products are reported, with the query from currentQuery.
        if (item.product().isSponsored) {
            viewModelScope.launch {
                servicePlatformAnalyticsManager.trackSponsoredProductClick(item.originalProduct, currentQuery(), position, listName)
            }
        }
    }

    override fun onPlusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        // In a vague-term search the plus click opens the vague-term flow and returns, skipping
        // the add, the loading state and the tracking.
        if (isVagueTermSearch) {
            events.post(NavigationAction.VagueTermSearch(item.product()))
            return
        }
        super.onPlusClicked(position, item, listName)
        // After the base handles the click, the query is saved if a summary was shown and the
        // summary is hidden.
        markAsLoading()
        if (item.product().isSponsored) {
            viewModelScope.launch {
                servicePlatformAnalyticsManager.trackSponsoredProductAddToCart(item.originalProduct, currentQuery(), position, listName)
            }
        }
    }

    override fun onMinusClicked(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        // Here the loading state is set before the base handling runs.
        markAsLoading()
        super.onMinusClicked(position, item, listName)
    }

    override fun onShowAlternativesClick(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        // The same loading step comes before the alternatives are shown.
        markAsLoading()
        super.onShowAlternativesClick(position, item, listName)
    }

    /**
     * Saves the query first, since the save depends on the summary that the update below clears.
     */
    fun markAsLoading() {
        saveQueryIfNeeded()
        uiState.update {
            it.copy(
                resultSummary = null,
            )
        }
    }

    /**
     * Back to the landing: the history save, the cancels and the new empty initial query with a
     * new search id all come before the timers are cancelled.
     */
    fun resetSearch() {
        saveQueryIfNeeded()
        cancelSearch()
        jobs[GET_ADVERTISEMENTS_JOB_KEY]?.cancel()
        jobs[GET_RECIPES_JOB_KEY]?.cancel()
        uiState.update {
            // The new search id comes with the empty initial query.
            copyWithDefaults(it.withSearchQuery(SearchQuery.InitialQuery(""), SearchAction.Search), searchId = UUID.randomUUID().toString())
        }
        isSearchTimerRunning = false
        productSearchPerformanceMeter.cancel(SearchPerformanceAction.Search)
        productSearchPerformanceMeter.cancel(SearchPerformanceAction.FirstResults)
        val searchArgs = (screenState.value as ProductSearchScreenState).searchArgs
        // The screen view is tracked again with the empty query's search args.
        eventTracker.track(SearchPageRoute.Builder.buildRoute(pageName, searchArgs))
        loadResults()
    }

    /** The search field's clear button. */
    fun clearSearchQuery() = resetSearch()

    /**
     * An exact query is sent as typed; otherwise the first suggestion's title replaces it, and the
     * typed text is used when there are no suggestions.
     */
    private suspend fun getQueryFromSearchSuggestionIfNeeded(): String {
        val searchQuery = (screenState.value as ProductSearchScreenState).searchQuery
        if ((screenState.value as ProductSearchScreenState).isExactQuery) {
            return searchQuery.query
        }
        return try {
            getSearchSuggestionsUseCase(searchQuery.query).firstOrNull()?.title ?: searchQuery.query
        } catch (exception: RequestException) {
            Logger2.d("Failed to get query from search suggestion: ${exception.message}")
            searchQuery.query
        }
    }

    fun loadAndSetAdvertisements() {
        // The old job is cancelled even when this call then returns without loading.
        jobs[GET_ADVERTISEMENTS_JOB_KEY]?.cancel()
        if (getProductSearchAdvertisementsUseCase == null) return
        val state = screenState.value as ProductSearchScreenState
        // Ads load only when the use case exists, the state allows banners and the query is not
        // empty.
        if (state.allowAdBanners && state.searchQuery.query.isNotEmpty()) {
            jobs[GET_ADVERTISEMENTS_JOB_KEY] = viewModelScope.launch(Dispatchers.IO) {
                val advertisements = getProductSearchAdvertisementsUseCase.getAdvertisements(
                    listOf("search"),
                    listOf(
                        "myahapp-nl-zoeken-1-horizontal",
                        "myahapp-nl-zoeken-2-horizontal",
                    ),
                    (screenState.value as ProductSearchScreenState).searchQuery.query,
                )
                // A job cancelled while fetching stops here and does not overwrite the state with
                // stale ads.
                ensureActive()

                uiState.update {
                    // The total and the column count are read when the update runs, so a column
                    // change during the fetch is used.
                    val totalCount = (screenState.value as ProductSearchScreenState).totalCount
                    val columnCount = gridColumnCountState.columnCount.value
                    copyWithDefaults(
                        it,
                        pagingState = it.filterState.transformItems { list ->
                            // Places each banner after a full row of products
                            // Each banner goes after a full grid row: with columnCount 2, banner 0
                            // lands at index 2 and banner 1 at index 5, counting the first banner
                            // already inserted. A banner is dropped when the products above it reach
                            // totalCount or it lies past the end of the loaded items, so short result
                            // lists get fewer or no banners.
                            val items = list.filterNot { item -> item is AdvertisementModel }.toMutableList()
                            // Old banners are removed first, so a reload after a column change
                            // moves them instead of adding more.
                            advertisements.forEachIndexed { index, advertisement ->
                                val position = (index + 1) * columnCount + index
                                // The left term is the number of products above the banner; with
                                // columnCount 3 and totalCount 3, banner 0 would go at 3 with 3
                                // products above, so it is dropped.
                                if (position - index < totalCount && position <= items.size) {
                                    items.add(position, advertisement)
                                }
                            }
                            items
                        },
                    )
                }
            }
        }
    }

    fun onSearchTermClicked(searchTerm: RecentSearchTerms.RecentSearchTerm, position: Int) {
        // A tapped term becomes an initial query and is searched with no delay.
        uiState.update { it.withSearchQuery(SearchQuery.InitialQuery(searchTerm.term), SearchAction.Search) }
        startSearch(0L)
    }

    /** Removes one term from the recent searches. */
    fun onRemoveRecentSearchTerm(searchTerm: RecentSearchTerms.RecentSearchTerm) {
        // The landing is rebuilt so the removed term disappears.
        deleteRecentQueryUseCase.removeQuery(searchTerm.text, RecentSearchKey.PRODUCTS)
        loadResults()
    }

    fun onClearRecentSearchQueriesButtonClick() {
        showClearHistoryDialog.value = true
    }

    fun onClearHistoryDialogDismissed() {
        showClearHistoryDialog.value = false
    }

    /** Deletes every recent search and shows the empty landing. */
    fun onClearHistoryConfirmed() {
        // Each stored term is removed one by one, then the dialog closes and the empty landing
        // loads.
        getRecentSearchQueriesUseCase.loadHistory(RecentSearchKey.PRODUCTS).forEach {
            deleteRecentQueryUseCase.removeQuery(it, RecentSearchKey.PRODUCTS)
        }
        showClearHistoryDialog.value = false
        loadResults()
    }

    /**
     * Selects the tapped tab; the tab at index 1 opens the recipe search with the current query.
     */
    fun onTabSelected(index: Int, tab: TabViewData) {
        uiState.update { state ->
            copyWithDefaults(state, searchTabs = state.searchTabs?.mapIndexed { i, it -> it.copy(selected = i == index) })
        }
        // The query is passed on so the recipe search opens with the same text.
        if (index == 1) {
            events.post(NavigationAction.RecipeSearchWithSearchBar(uiState.value.query.queryString))
        }
    }

    /** Back on the screen: the recent searches are read again when no query is shown. */
    fun onScreenResumed() {
        // With a query shown the results stay as they are.
        if (!uiState.value.query.hasQuery) loadResults()
    }

    /** The app went to the background: the searched query is kept in the history. */
    fun onScreenInBackground() = saveQuery()

    /** Leaving the screen ends the running search timers. */
    fun onBackButtonClick() {
        // Only the timers end here; the jobs keep running.
        isSearchTimerRunning = false
        productSearchPerformanceMeter.cancel(SearchPerformanceAction.Search)
        productSearchPerformanceMeter.cancel(SearchPerformanceAction.FirstResults)
    }

    fun refreshAdvertisementsIfNeeded() {
        // Ads refresh only for a query, and never while an ads job is still running.
        if ((screenState.value as ProductSearchScreenState).searchQuery.hasQuery) {
            val advertisementsJob = jobs[GET_ADVERTISEMENTS_JOB_KEY]
            if (advertisementsJob == null || !advertisementsJob.isActive) {
                loadAndSetAdvertisements()
            }
        }
    }

    /**
     * Without a summary the query is always saved; with one, only when the summary's user query
     * still matches the text in the field, so text typed since is not mixed in.
     */
    private fun saveQueryIfUnchanged() {
        val resultSummary = (screenState.value as ProductSearchScreenState).resultSummary
        if (resultSummary != null) {
            if (resultSummary.userQuery == (screenState.value as ProductSearchScreenState).searchQuery.query) {
                saveQuery()
            }
        } else {
            saveQuery()
        }
    }

    private fun saveQuery() {
        val query = (screenState.value as ProductSearchScreenState).lastSearchedQuery
        // Queries shorter than two characters are never stored, and a pending save is cancelled so
        // only the latest one runs.
        if (query != null && query.length >= 2) {
            jobs[SAVE_QUERY_JOB_KEY]?.cancel()
            jobs[SAVE_QUERY_JOB_KEY] = viewModelScope.launch(Dispatchers.IO) {
                saveQueryUseCase.addQuery(query, RecentSearchKey.PRODUCTS)
            }
        }
    }

    private fun saveQueryIfNeeded() {
        // A summary is shown only after a successful first page, so this saves only searches that
        // showed results.
        if ((screenState.value as ProductSearchScreenState).resultSummary != null) saveQuery()
    }

    fun submitSearch(query: String, isNew: Boolean, searchAction: SearchAction = SearchAction.Search) {
        // The running search and any pending save stop before the new text is stored as user
        // input.
        cancelSearch()
        jobs[SAVE_QUERY_JOB_KEY]?.cancel()

        uiState.update {
            it.withSearchQuery(SearchQuery.UserInput(query, isNew), searchAction)
        }

        // A query that is empty after trimming and removing the ignored characters shows the
        // landing; any other query searches after 500 ms, and each new keystroke cancels the wait.
        if (IGNORED_QUERY_CHARACTERS.replace(query.trim(), "").isEmpty()) {
            loadResults()
        } else {
            startSearch(500L)
        }
    }

    /** The first page of the current query, after [delayMillis]; a running search is cancelled. */
    private fun startSearch(delayMillis: Long) {
        // Resetting the paging to Idle and marking the query changed lets the loader fetch page 0
        // again.
        uiState.update { copyWithDefaults(it, pagingState = PagingResult.NonDataState.Idle, hasQueryChangedForRequest = true) }
        loadNextItems(delayMillis)
    }

    /** The landing without a query: the recent searches, as many as the landing experiment's variant shows. */
    fun loadResults() {
        // No assignment falls through to the default limit of 10.
        val searchLandingAssignment = assignmentsUseCase().value.findVariationGroupForCampaign(Campaigns.SearchLandingCampaign)
        val variationId = searchLandingAssignment?.variationId

        // limit the number of recent searches by the assigned variant
        val limit = when (variationId) {
            // The short-list variant shows 3 terms and the hidden variant none, so with five
            // stored terms the short list shows three.
            Campaigns.SearchLandingCampaign.shortListVariant.variationId -> 3
            Campaigns.SearchLandingCampaign.hiddenVariant.variationId -> 0
            else -> 10
        }
        val recentSearches = if (limit > 0) {
            getRecentSearchQueriesUseCase.getRecentSearchQueries(RecentSearchKey.PRODUCTS)
                .take(limit)
                .map { RecentSearchTerms.RecentSearchTerm(it) }
        } else {
            emptyList()
        }

        if (recentSearches.isNotEmpty()) {
            // The header is only shown for control or with no assignment; any other variant lists
            // the terms without it.
            val header = if (searchLandingAssignment != null && !searchLandingAssignment.isControl) {
                emptyList()
            } else {
                listOf(RecentSearchTerms.RecentSearchTermHeaderSection)
            }

            uiState.update {
                copyWithDefaults(it, pagingState = PagingResult.NonDataState.Idle, recentSearchTerms = header + recentSearches)
            }
        } else {
            uiState.update {
                // With no terms the landing is empty, with no header either.
                copyWithDefaults(it, pagingState = PagingResult.NonDataState.Idle, recentSearchTerms = recentSearches)
            }
        }
    }

    override fun finalizeItems(list: ArrayList<Any>): List<Any> {
        // Only responsive cards in a vague-term search change: their small card's action becomes a
        // label, and all other items pass through unchanged.
        return list.map { item ->
            if (isVagueTermSearch && item is ResponsiveProductCardViewData) {
                item.withSmallProductCard(
                    item.smallProductCardViewData.copy(
                        actionComponentViewData = ActionComponentViewData.Label(
                            ColorStyle.Ah,
                            ResourceString(R.string.action_label_search_vague_term, null),
                        ),
                    ),
                )
            } else {
                item
            }
        }
    }

    /**
     * Filter presets are handled by the delegate; none of these calls reload the results.
     */
    override fun toggleFilter(filter: String) {
        filterPresetViewModelDelegate.toggleFilter(filter)
    }

    /**
     * Returns the delegate's map for the given filters.
     */
    override fun applyFilters(filterMap: LinkedHashMap<String, List<String>>) = getFilterMap(filterMap)

    override fun hideDefaultFilters() {
        filterPresetViewModelDelegate.hideDefaultFilters()
    }

    override fun getFilterMap(filterMap: LinkedHashMap<String, List<String>>): Map<String, List<String>> {
        return filterPresetViewModelDelegate.getFilterMap(filterMap)
    }

    /**
     * Unlike toggleFilter, a value click also reloads the first page.
     */
    fun onFilterValueClicked(filterValue: String) {
        filterPresetViewModelDelegate.toggleFilter(filterValue)
        loadInitialPage()
    }

    /**
     * The first two keys are read from the saved state; the other three key the jobs map.
     */
    private companion object {
        const val IS_MY_LIST_SEARCH_KEY = "is_my_list_search"
        const val IS_VAGUE_TERM_SEARCH_KEY = "is_vague_term_search"
        const val GET_ADVERTISEMENTS_JOB_KEY = "get_advertisements_job_key"
        const val GET_RECIPES_JOB_KEY = "get_recipes_job_key"
        const val SAVE_QUERY_JOB_KEY = "save_query_job_key"
    }
}
