package app.productsearch3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import advertisement3.AdvertisementModel
import app.analytics.event.SearchScreenViewEvent
import app.analytics.product.BrameFenManager
import app.analytics.serviceplatform.ServicePlatformAnalyticsManager
import app.tracking6.EventTracker
import app.analytics4.CompositeSearchAnalytics
import app.analytics8.ScreenViewProvider
import app.campaigns.Campaigns
import app.checkout7.Product2
import app.checkout7.ObvaBexModel
import app.crosssell2.CrossSellLaneContract
import app.crosssell2.CrossSellLaneDelegateImpl2
import app.crosssell2.CyreTorBannerContract
import app.crosssell2.CyreTorBannerViewModelDelegateImpl
import app.experiments.ProductSearchExperiment
import app.feature.FeatureFlag
import filter.FilterScreenState
import app.filter.model.RecentSearchItem
import filter.SearchQuery
import app.filter2.selectedFilters
import app.paging.PagingStateOps
import app.filterable.BaseProductFilterViewModel
import app.productsearch.ProductSearchState
import app.filterdeps.BaseProductFilterViewModelDeps
import app.filtermapping.FilterMapper
import app.image.mapTaxonomyImage
import style.ColorStyle
import app.label.text.ResourceString
import app.listcontext.toListContext
import listdomain.ChangeShoppableQuantityUseCaseHolder
import listdomain.GetOrderModelUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.IsOrderModeUseCase
import logging.Logger as Logger2
import app.mapping3.WebShopItemId
import app.model.basket.ActionComponentViewData
import app.model.basket.ProductCardViewData
import app.model.basket.ResponsiveProductCardViewData
import app.navigation7.NavigationAction
import app.paging.PagingData
import app.paging.PagingResult
import app.paging.mapData
import app.paging.mapItems
import app.productcard.mapping.ProductCardMappingParams
import app.products.ProductRepositoryRef
import app.products.SearchProductsUseCase
import app.products.SearchProductsUseCaseImpl
import app.products.SearchProductsWithGraphqlUseCaseImpl
import app.productsearch2.PerformanceActionMonitorDelegate
import app.productsearch2.ProductSearchAdvertisements
import app.productsearch2.ProductSearchDependencies
import app.productsearch2.ProductSearchScreenFeatures
import app.productsearch4.DefaultProductSearchScreenState
import app.productsearch4.MyListProductSearchScreenState
import app.productsearch4.ProductSearchScreenState
import app.productsearch4.SearchResultSummary
import app.result.RequestResult
import app.search.action.SearchAction
import app.search.recent.RecentSearchKey
import app.search2.ProductSearchResultModel
import product.search.filter.FilterVisibility
import product.search.filter.RecipeLaneDelegate
import app.searchdelegates.RecipeLaneViewModelDelegate
import app.searchevents.SearchResultCountEvent
import app.searchevents.ShowMoreSearchQueryEvent
import app.searchfeatures.SearchFeature
import search.SearchHistoryAdder
import search.SearchHistoryReader
import search.SearchHistoryRemover
import search.SearchQueryHolder
import app.searchperformance.SearchPerformanceAction
import app.searchperformance.ObvaBexVariant
import shop.viewdata.CollapsibleEmptyResultViewData
import app.shop.viewdata.EmptyResultItem
import shop.viewdata.EmptyResultViewData
import app.shop.viewdata.EndOfResultsViewData
import shop.viewdata.ObvaBexViewData
import shop.viewdata.TaxonomyFilterViewData
import shopping.intent3.GarleTroSource
import garletro.GarleTro
import app.prilanix.CampaignAssignmentUseCase
import app.obvabex.ObvaBexNormalizer
import app.obvabex.event.AddObvaBexEvent
import app.obvabex.event.AddObvaBexFromKeyboardEvent
import app.swipe.ItemRelativePosition
import app.taxonomy.DorvaRexScreen
import dorvarex.DorvaRexScreenType
import dorvarex.DorvaRexViewModelDelegate
import app.taxonomy.model.TaxonomyItem
import app.ui.component.StateOwner
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asEventFlow
import app.util.result.ApiError
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.RequestException

class ProductSearchViewModel(
    getProductSearchFeatureConfigUseCase: ProductSearchScreenFeatures,
    private val filterPresetViewModelDelegate: FilterVisibility,
    private val addObvaBexUseCase: ChangeShoppableQuantityUseCaseHolder,
    private val determineObvaBexVariantUseCase: ProductSearchDependencies,
    private val searchProductsUseCase: SearchProductsUseCaseImpl,
    private val searchProductsWithGraphqlUseCase: SearchProductsWithGraphqlUseCaseImpl,
    private val getProductSearchAdvertisementsUseCase: ProductSearchAdvertisements,
    private val getRecentSearchQueriesUseCase: SearchHistoryReader,
    private val getSearchSuggestionsUseCase: ProductRepositoryRef,
    private val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    private val getCurrentOrderUseCase: GetOrderModelUseCase,
    private val observeGarleTroUseCase: GarleTroSource,
    private val productSearchPerformanceMeter: PerformanceActionMonitorDelegate,
    internal val deleteRecentQueryUseCase: SearchHistoryRemover,
    private val saveQueryUseCase: SearchHistoryAdder,
    internal val searchAnalyticsManager: CompositeSearchAnalytics,
    private val savedStateHandle: SavedStateHandle,
    private val servicePlatformAnalyticsManager: ServicePlatformAnalyticsManager,
    private val clearRecentQueryUseCase: SearchQueryHolder,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val baseProductFilterViewModelDeps: BaseProductFilterViewModelDeps,
    private val gridColumnCountState: StateOwner,
    private val crossSellLaneViewModelDelegate: CrossSellLaneDelegateImpl2,
    private val cyreTorBannerViewModelDelegate: CyreTorBannerViewModelDelegateImpl,
    private val recipeLaneViewModelDelegate: RecipeLaneDelegate,
    private val dorvaRexViewModelDelegate: DorvaRexViewModelDelegate,
    private val updatePrilaNixAssignmentsCountingUseCase: CampaignAssignmentUseCase,
) : BaseProductFilterViewModel(baseProductFilterViewModelDeps),
    DorvaRexScreen,
    FilterVisibility,
    CyreTorBannerContract,
    CrossSellLaneContract<ProductSearchState> {

    private val isMyListSearch = savedStateHandle.get<Boolean>(IS_MY_LIST_SEARCH_KEY) ?: false
    private val isVagueTermSearch = savedStateHandle.get<Boolean>(IS_VAGUE_TERM_SEARCH_KEY) ?: false
    private val pageName = if (isMyListSearch) "/mijnlijst/zoeken" else "/zoeken/producten"
    val defaultFilters = mapOf("bonus" to listOf("bonus"))

    val queryStateFlow = SingleLiveEventFlow<Boolean>()
    val queryState = queryStateFlow.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        false,
    )
    val pendingEventsFlow = SingleLiveEventFlow<Any>()
    val pendingEvents = pendingEventsFlow.asEventFlow()

    internal val uiState = MutableStateFlow<ProductSearchScreenState>(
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

    // Ads reload whenever the grid column count changes because banner positions depend on row
    // width.
    init {
        initialize()
        viewModelScope.launch {
            gridColumnCountState.columnCount.collect { refreshAdvertisementsIfNeeded() }
        }

        val parents = listOf(ProductCardViewData::class, ObvaBexViewData::class)
        crossSellLaneViewModelDelegate.bindParams(
            viewModelScope,
            CrossSellLaneContract.Params(uiState, scrollPosition, parents),
        )
        cyreTorBannerViewModelDelegate.setParams(
            CyreTorBannerContract.Params(uiState, navigation, parents),
        )
        recipeLaneViewModelDelegate.setParams(
            RecipeLaneViewModelDelegate.Params(uiState, navigation, pageName),
        )
        // A restored or passed-in query starts searching immediately with no debounce; otherwise
        // the recent-searches landing is shown.
        if ((screenState.value as ProductSearchScreenState).searchQuery.hasQuery) {
            startSearch(0L)
        } else {
            loadResults()
        }
        viewModelScope.launch {
            observeGarleTroUseCase.garleTro.collect { onPostAdd() }
        }

        // When there is no landing assignment, neither the taxonomy screen nor the taxonomy-driven
        // ad refresh is set up. A non-control variant shows the taxonomy screen titled by the
        // current query; control refreshes ads when taxonomy chips change.
        val searchLandingVariant = deps.experimentRepository.store.state.value
            .variantFor(Campaigns.SearchLandingCampaign)
        if (searchLandingVariant != null) {
            if (!searchLandingVariant.isControl) {
                dorvaRexViewModelDelegate.launchTaxonomy(
                    viewModelScope,
                    DorvaRexScreenType.DorvaRexTopLevel,
                )
                viewModelScope.launch {
                    uiState.map { it.searchQuery.query }.distinctUntilChanged().collect { query ->
                        dorvaRexViewModelDelegate.setTitle(query)
                    }
                }
                viewModelScope.launch {
                    dorvaRexViewModelDelegate.navigation.collect { navigation.emit(it) }
                }
            } else {
                viewModelScope.launch {
                    uiState.map { it.taxonomyFilters }.distinctUntilChanged().collect {
                        refreshAdvertisementsIfNeeded()
                    }
                }
            }
        }
    }

    private fun currentQuery(): String {
        val state = screenState.value as ProductSearchScreenState
        return state.query ?: state.searchQuery.query
    }

    private fun mapPopularProducts(products: List<Product2>): List<ResponsiveProductCardViewData> =
        products.map { product ->
            deps.productCardMapper.map(
                ProductCardMappingParams(
                    product,
                    "popular-suggestions",
                    toListContext((screenState.value as ProductSearchScreenState).searchArgs),
                ),
            ) as ResponsiveProductCardViewData
        }

    override fun getScreenViewEvent(): ScreenViewProvider {
        val searchArgs = (screenState.value as ProductSearchScreenState).searchArgs
        return SearchScreenViewEvent.create(pageName, searchArgs)
    }

    override suspend fun loadCrossSellLane(
        parent: CrossSellLaneContract<ProductSearchState>,
        productId: String,
        productName: String,
    ) = crossSellLaneViewModelDelegate.loadCrossSellLane(parent, productId, productName)

    override fun getEventTracker(): EventTracker = searchAnalyticsManager

    override fun getBrameFenManager(): BrameFenManager = searchAnalyticsManager

    override fun addToCart(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        super.addToCart(position, item, listName)
        markAsLoading()
        if (item.product().isSponsored) {
            viewModelScope.launch {
                servicePlatformAnalyticsManager.trackSponsoredProductAddedToCart(item.product(), position, listName)
            }
        }
    }

    override fun selectFilter(filter: FilterScreenState, filterValue: String): FilterScreenState {
        filter as ProductSearchScreenState

        markFiltersDirty()

        var selectedTaxonomyFilters = filter.taxonomyFilters
        val selectedFilters = filter.filters.selectedFilters()
        val selectedFilter = selectedFilters.firstOrNull { it.rawValue == filterValue }

        // Selecting a filter that matches a taxonomy chip selects only that chip and clears all
        // others; a value with no match leaves chips unchanged.
        if (selectedFilter != null) {
            selectedTaxonomyFilters = selectedTaxonomyFilters.map {
                if (it.taxonomyId.toString() == selectedFilter.rawValue) {
                    it.withSelected(selectedFilter.isSelected)
                } else {
                    it.withSelected(false)
                }
            }
        }

        return filter.copy(
            searchQuery = SearchQuery.UserInput(filter.searchQuery.query, true),
            resultSummary = null,
            taxonomyFilters = selectedTaxonomyFilters,
        )
    }

    override fun bindParams(scope: CoroutineScope, params: CrossSellLaneContract.Params<ProductSearchState>) {
        crossSellLaneViewModelDelegate.bindParams(scope, params)
    }

    override fun clearFilters(filter: FilterScreenState): FilterScreenState {
        filter as ProductSearchScreenState
        val updatedTaxonomyFilters = filter.taxonomyFilters.map { it.withSelected(false) }
        val searchQuery = SearchQuery.UserInput(filter.searchQuery.query, false)
        val result = filter.result
        // A filtered search that came back empty also drops exact-query mode, so clearing filters
        // lets the query go through suggestions again.
        val hasFilteredEmptyResult = result is PagingResult.Finished.Success &&
            result.data.items.any { it is CollapsibleEmptyResultViewData }

        val updated = filter.copy(
            searchQuery = searchQuery,
            resultSummary = null,
            taxonomyFilters = updatedTaxonomyFilters,
            isExactQuery = if (hasFilteredEmptyResult) false else filter.isExactQuery,
        )

        markFiltersDirty()

        filterPresetViewModelDelegate.hideDefaultFilters()

        return updated
    }

    override fun applySortOption(filter: FilterScreenState, sortOption: String): FilterScreenState {
        filter as ProductSearchScreenState
        markFiltersDirty()
        return filter.copy(
            searchQuery = SearchQuery.UserInput(filter.searchQuery.query, true),
            resultSummary = null,
        )
    }

    // Page 0 may swap the typed query for the first search suggestion; later pages reuse the query
    // stored in state so every page of one search asks for the same term.
    override suspend fun doRequest(page: Int): RequestResult<ProductSearchResultModel, ApiError> {
        // Only the first page resolves the query through the search suggestions
        val query = if (page != 0) {
            (screenState.value as ProductSearchScreenState).query
        } else {
            getQueryFromSearchSuggestionIfNeeded()
        } ?: ""

        // A changed query resets totalCount to 0, so a count from the previous query is never
        // shown next to new results.
        uiState.update {
            val isNewQuery = it.query != query
            it.copy(
                isNewQuery = isNewQuery,
                query = query,
                totalCount = if (isNewQuery) 0 else it.totalCount,
            )
        }

        val selectedFilters = FilterMapper.toQueryMap(
            FilterMapper.flattenOptions((screenState.value as ProductSearchScreenState).filters),
        )
        // When no filter options are selected the preset filters from the filter delegate are sent
        // instead, so the request always carries a filter map.
        val filters = if (selectedFilters.isEmpty()) getQueryParams() else selectedFilters
        // Timers and a fresh session id start only for the first page; loading more pages belongs
        // to the same search session.
        if (page == 0) {
            productSearchPerformanceMeter.start(SearchPerformanceAction.Search)
            productSearchPerformanceMeter.start(SearchPerformanceAction.FirstResults)
            uiState.update { it.copy(searchSessionId = UUID.randomUUID().toString()) }
        }
        countCampaignVisit(Campaigns.SearchGraphqlCampaign)

        val state = screenState.value as ProductSearchScreenState
        // Throws if no sort option is selected; the state is expected to always hold exactly one
        // selected option.
        val selectedSortOption = state.sortOptions.first { it.isSelected }
        val params = SearchProductsUseCase.Params(
            query,
            filters,
            selectedSortOption.value,
            30,
            page,
            searchFeatures = listOfNotNull(
                SearchFeature.RERANKING,
                SearchFeature.DEBOOST,
                SearchFeature.NO_SPONSORED_PRODUCTS,
                SearchFeature.REPOSITIONED_SPONSORED_PRODUCTS,
            ),
            orderId = getCurrentOrderUseCase()?.id?.toInt(),
            garleTro = observeGarleTroUseCase.garleTro.value?.name,
        )
        // The GraphQL search path is used only for a non-control variant of the GraphQL campaign;
        // control and unassigned users use the default search.
        val useGraphql = state.featureConfig.campaignVariants.any {
            it.campaignId == Campaigns.SearchGraphqlCampaign.id && !it.isControl
        }
        val searchResults = if (useGraphql) {
            searchProductsWithGraphqlUseCase(params)
        } else {
            searchProductsUseCase(params)
        }
        // Only the first emission of the search flow is taken as the result of this request.
        return searchResults.first()
    }

    override fun onRetry() {
        dorvaRexViewModelDelegate.onRetry()
    }

    override fun getQueryParams(): Map<String, List<String>> {
        return filterPresetViewModelDelegate.getFilterMap(
            FilterMapper.toQueryMap(FilterMapper.flattenOptions(uiState.value.filters)),
        )
    }

    override fun getSavedStateHandle(): SavedStateHandle = savedStateHandle

    override fun onAfterInitialLoad() {
        saveQueryIfUnchanged()
        loadAndSetAdvertisements()
        viewModelScope.launch {
            jobs[GET_ADVERTISEMENTS_JOB_KEY]?.join()
            recipeLaneViewModelDelegate.loadRecipeLane()
        }
        val featureConfig = (screenState.value as ProductSearchScreenState).featureConfig
        if (featureConfig.featureFlags.contains(FeatureFlag.KMP_SITE_SPECT)) {
            viewModelScope.launch {
                updatePrilaNixAssignmentsCountingUseCase(
                    CampaignAssignmentUseCase.CampaignParams(listOf(ProductSearchExperiment))
                )
            }
        } else {
            countCampaignVisit(Campaigns.ProductSearchRecipeTab)
        }
    }

    override fun onRemoveFromCart(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        super.onRemoveFromCart(position, item, listName)
        markAsLoading()
    }

    override fun onEmptyResult() {
        productSearchPerformanceMeter.cancel(SearchPerformanceAction.Search)
        productSearchPerformanceMeter.putAttribute(SearchPerformanceAction.FirstResults, "has_products" to "false")
        productSearchPerformanceMeter.stop(SearchPerformanceAction.FirstResults)
        saveQueryIfUnchanged()
        uiState.update {
            // The empty-state placeholder replaces the list; popular products are appended to it
            // later for queries longer than 3 characters.
            it.withListState(
                PagingResult.Finished.Success(PagingData(0, 0, listOf(createPlaceholder(true)))),
            ) as ProductSearchScreenState
        }
        if ((screenState.value as ProductSearchScreenState).searchQuery.query.length > 3) {
            // Any earlier popular-products request is cancelled so only the latest query's
            // products get appended.
            jobs[GET_POPULAR_PRODUCTS_JOB_KEY]?.cancel()
            jobs[GET_POPULAR_PRODUCTS_JOB_KEY] = viewModelScope.launch(Dispatchers.IO) {
                val popularProducts = mapPopularProducts(deps.getPopularProductsUseCase(currentQuery()))
                uiState.update { state ->
                    state.withListState(state.result.mapItems { items -> items + popularProducts })
                        as ProductSearchScreenState
                }
            }
        }
        onPostAdd()

        obvaBexCampaignId()?.let { campaignId ->
            viewModelScope.launch {
                deps.countCampaignVisitUseCase.recordVisitIds(intArrayOf(campaignId))
            }
        }
    }

    override fun onError(error: ApiError) {
        productSearchPerformanceMeter.fail(SearchPerformanceAction.Search)
        productSearchPerformanceMeter.fail(SearchPerformanceAction.FirstResults)
        uiState.update { it.copy(searchSessionId = null) }
        super.onError(error)
    }

    override fun onProductShown(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        super.onProductShown(position, item, listName)

        // The search timer stops when the first product card appears, not when data arrives.
        if (position.position == 0) {
            productSearchPerformanceMeter.stop(SearchPerformanceAction.Search)
        }
        if (item.product().isSponsored) {
            viewModelScope.launch {
                servicePlatformAnalyticsManager.trackSponsoredProductImpression(item.product(), position, listName)
            }
        }
    }

    override suspend fun navigateToUrl(url: String) {
        cyreTorBannerViewModelDelegate.navigateToUrl(url)
    }

    // In vague-term searches every responsive product card shows a label in place of its quantity
    // controls; other items pass through unchanged.
    override fun finalizeItems(list: ArrayList<Any>): List<Any> {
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

    override fun mapResponse(
        state: ProductSearchState,
        response: ProductSearchResultModel,
    ): ProductSearchState {
        state as ProductSearchScreenState
        val keywords = listOf(
            response.advertisementContext.primaryKeyword,
            response.advertisementContext.secondaryKeyword,
        )
        val filters = state.filters
        val filterValues = filters.selectedFilters().map { it.rawValue }
        // Only taxonomies whose id matches a selected filter value become taxonomy chips; their
        // selection mirrors the matching filter option.
        val taxonomyFilters = response.taxonomies
            .filter { filterValues.contains(it.id.toString()) }
            .map { taxonomy ->
                val option = FilterMapper.flattenOptions(filters)
                    .firstOrNull { it.rawValue == taxonomy.id.toString() }
                TaxonomyFilterViewData(
                    taxonomy.id,
                    taxonomy.name,
                    mapTaxonomyImage(taxonomy.images),
                    option?.isSelected ?: false,
                )
            }

        val pageMetaData = response.pageMetaData
        // The smart note is prepended before the end-of-results marker is appended, so the note
        // stays first and the marker stays last.
        var result = withObvaBex(PagingStateOps.onResult(state.result, pageMetaData))
        if (result is PagingResult.Finished.Success) {
            // The end-of-results marker is added only on the last page and never in compact
            // layout.
            if (result.data.isLastPage &&
                !(screenState.value as ProductSearchScreenState).featureConfig.isCompact
            ) {
                result = PagingResult.Finished.Success(
                    result.data.copy(items = result.data.items + listOf(EndOfResultsViewData)),
                )
            }
        }
        val totalCount = pageMetaData.totalElements
        val updatedState = state.copy(
            taxonomyFilters = taxonomyFilters,
            keywords = keywords,
            result = result,
            totalCount = totalCount?.toInt() ?: 0,
        )
        // -1 stands for "no data", so the first-results timer stops only when page 0 actually
        // arrived.
        val page = updatedState.result.data?.page ?: -1
        if (page == 0) {
            productSearchPerformanceMeter.putAttribute(SearchPerformanceAction.FirstResults, "has_products" to "true")
            productSearchPerformanceMeter.stop(SearchPerformanceAction.FirstResults)
        }

        val experiments = baseProductFilterViewModelDeps.experimentRepository.store.state.value
        val campaignIds = listOfNotNull(
            experiments.variationIdFor(FeatureExperiment.PRODUCT_SEARCH_AND_BROWSE_DEBOOST),
            experiments.variationIdFor(FeatureExperiment.LEARNING_TO_RANK),
            if (savedStateHandle.get<Any>("argConsistentCTAVariationGroupId") != null) {
                Campaigns.ExperimentRegistry.id
            } else {
                null
            },
            Campaigns.SearchResultsCampaign.id,
            obvaBexCampaignId(),
        ).toIntArray()
        viewModelScope.launch {
            deps.countCampaignVisitUseCase.recordVisitIds(campaignIds)
        }

        // Later pages keep the summary built for page 0; it is rebuilt only for the first page.
        val resultSummary = if (page > 0) {
            updatedState.resultSummary
        } else {
            val searchQuery = updatedState.searchQuery
            // No summary for an initial query that already has text, nor for zero results. It is
            // also built only for user input whose filters were not changed since, because after a
            // filter change the count no longer matches what was typed.
            if (!(searchQuery is SearchQuery.InitialQuery && searchQuery.hasQuery) && updatedState.totalCount != 0) {
                val currentSearchQuery = updatedState.searchQuery
                if (currentSearchQuery is SearchQuery.UserInput && !currentSearchQuery.filtersDirty) {
                    // userQuery is the query actually searched, which may be a suggestion, while
                    // the second value is what was typed.
                    SearchResultSummary(
                        updatedState.totalCount,
                        updatedState.query ?: "",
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

    override fun swapAlternative(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        markAsLoading()
        deps.productFilterRepository.swapAlternative(
            position,
            item,
            listName,
        )
        val selectedProduct = item.product()
        val searchArgs = (screenState.value as ProductSearchScreenState).searchArgs
        val matchingAssignment = deps.experimentRepository.store.state.value.assignments
            .firstOrNull { it.campaign.id == Campaigns.ExperimentRegistry.id }
        val variationId = matchingAssignment?.variationId

        navigation.emit(
            NavigationAction.ChooseAlternative(
                searchArgs,
                variationId,
                selectedProduct,
            ),
        )
    }

    override fun <T : ProductSearchState> setParams(params: CyreTorBannerContract.Params<T>) {
        cyreTorBannerViewModelDelegate.setParams(params)
    }

    override fun onViewAttached(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        markAsLoading()
        super.onViewAttached(position, item, listName)
    }

    override fun setTitle(title: String) {
        dorvaRexViewModelDelegate.setTitle(title)
    }

    fun addObvaBex(note: String, isKeyboard: Boolean) {
        markAsLoading()

        addObvaBexUseCase(note)
        onPostAdd()

        val searchOrigin = uiState.value.searchOrigin
        if (isKeyboard) {
            searchAnalyticsManager.eventTracker.track(AddObvaBexFromKeyboardEvent(note, searchOrigin))
        } else {
            searchAnalyticsManager.eventTracker.track(AddObvaBexEvent(note, searchOrigin))
        }
    }

    private fun withObvaBex(result: PagingResult<Any, ApiError>): PagingResult<Any, ApiError> {
        // Returns the result untouched if the state is not a product search state.
        val state = screenState.value as? ProductSearchScreenState ?: return result
        val query = state.searchQuery.query
        var updatedResult = result
        // No smart note when the user is already searching in note mode or ad banners are not
        // allowed.
        if (state.searchAction != SearchAction.Note && state.allowAdBanners) {
            val variant = determineObvaBexVariantUseCase(
                query,
                state.hasAppliedFilters,
                getQueryParams().isEmpty(),
                isMyListSearch,
            )
            if (variant != ObvaBexVariant.NONE) {
                val obvaBex = ObvaBexModel(query, ObvaBexNormalizer.normalize(query), false)
                // The note counts as new when the shopping list holds none of it yet.
                val isNew = getShoppableQuantityUseCase(obvaBex) == 0
                val size = if (variant == ObvaBexVariant.SMALL) {
                    ObvaBexViewData.Size.SMALL
                } else {
                    ObvaBexViewData.Size.DEFAULT
                }
                val obvaBexViewData = ObvaBexViewData(query, isNew, size)
                updatedResult = result.mapData { data ->
                    data.copy(items = listOf(obvaBexViewData) + data.items)
                }
            }
        }
        return updatedResult
    }

    override fun onTaxonomyProductClicked(position: Int, taxonomyProduct: TaxonomyItem.Product) {
        dorvaRexViewModelDelegate.onTaxonomyProductClicked(position, taxonomyProduct)
    }

    override fun toggleFilter(filter: String) {
        filterPresetViewModelDelegate.toggleFilter(filter)
    }

    fun resetSearch() {
        saveQueryIfNeeded()
        // Clearing the search cancels the search, ads and recipes jobs so none of them writes
        // stale results into the reset state.
        jobs[SEARCH_JOB_KEY]?.cancel()
        jobs[GET_ADVERTISEMENTS_JOB_KEY]?.cancel()
        jobs[GET_RECIPES_JOB_KEY]?.cancel()
        uiState.update {
            it.withSearchQuery(SearchQuery.InitialQuery(""), SearchAction.Search)
                .copy(searchSessionId = UUID.randomUUID().toString())
        }
        // The list jumps back to the top for the new landing content.
        scrollPosition.emit(0)
        productSearchPerformanceMeter.cancel(SearchPerformanceAction.Search)
        productSearchPerformanceMeter.cancel(SearchPerformanceAction.FirstResults)
        val searchArgs = (screenState.value as ProductSearchScreenState).searchArgs
        searchAnalyticsManager.eventTracker.track(SearchScreenViewEvent.create(pageName, searchArgs))
        loadResults()
    }

    override fun getFilterMap(filterMap: LinkedHashMap<String, List<String>>): Map<String, List<String>> {
        return filterPresetViewModelDelegate.getFilterMap(filterMap)
    }

    fun createPlaceholder(hasFilters: Boolean): EmptyResultItem {
        val isCompact = (screenState.value as ProductSearchScreenState).featureConfig.isCompact
        // With no filters and no preset query parameters the plain empty view is shown; otherwise
        // a collapsible one, sized by layout.
        return if ((screenState.value as ProductSearchScreenState).filters.isEmpty() && getQueryParams().isEmpty()) {
            EmptyResultViewData(!hasFilters, !isCompact)
        } else if (isCompact) {
            CollapsibleEmptyResultViewData.Compact(hasFilters)
        } else {
            CollapsibleEmptyResultViewData.Default(hasFilters)
        }
    }

    // Exact-query mode skips suggestions. A RequestException while fetching suggestions falls back
    // to the typed query so the search still runs.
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

    override fun clearCrossSellLane() {
        crossSellLaneViewModelDelegate.clearCrossSellLane()
    }

    // The smart-note campaign is counted only outside order mode and outside note searches; null
    // drops it from the visit list.
    private fun obvaBexCampaignId(): Int? =
        if (!isOrderModeUseCase.isOrderMode() && uiState.value.searchAction != SearchAction.Note) {
            Campaigns.FilterGroupLimit.id
        } else {
            null
        }

    // Any cart change first saves the query if a summary is shown, then hides the summary, since
    // counts shown may no longer apply.
    fun markAsLoading() {
        saveQueryIfNeeded()
        uiState.update {
            it.copy(
                searchQuery = SearchQuery.UserInput(it.searchQuery.query, true),
                resultSummary = null,
            )
        }
    }

    fun loadAndSetAdvertisements() {
        jobs[GET_ADVERTISEMENTS_JOB_KEY]?.cancel()
        val state = screenState.value as ProductSearchScreenState
        if (state.allowAdBanners && state.searchQuery.query.isNotEmpty()) {
            jobs[GET_ADVERTISEMENTS_JOB_KEY] = viewModelScope.launch(Dispatchers.IO) {
                val advertisements = getProductSearchAdvertisementsUseCase.getAdvertisements(
                    listOf(
                        "myahapp-nl-zoeken-1-horizontal",
                        "myahapp-nl-zoeken-2-horizontal",
                    ),
                    (screenState.value as ProductSearchScreenState).keywords,
                    (screenState.value as ProductSearchScreenState).searchQuery.query,
                ).map {
                    AdvertisementModel.Banner(it)
                }
                // The job is cancelled and replaced whenever ads are reloaded; checking here stops
                // a superseded fetch from writing its banners into the list.
                ensureActive()

                uiState.update {
                    // Result, totalCount and column count are read at insertion time rather than
                    // fetch time, so banners are placed against the list as it stands after the
                    // network call.
                    val result = (screenState.value as ProductSearchScreenState).result
                    val totalCount = (screenState.value as ProductSearchScreenState).totalCount
                    val columnCount = gridColumnCountState.columnCount.value
                    it.withListState(
                        result.mapData { data ->
                            // Places each banner after a full row of products
                            val items = data.items.toMutableList()
                            // Each banner goes after a full grid row: with columnCount 2, banner 0
                            // lands at index 2 and banner 1 at index 4, counting the first banner
                            // already inserted. A banner is dropped when its position is not below
                            // totalCount or lies past the end of the loaded items, so short result
                            // lists get fewer or no banners.
                            advertisements.forEachIndexed { index, advertisement ->
                                val position = (index + 1) * columnCount
                                if (position < totalCount && position <= items.size) {
                                    items.add(position, advertisement)
                                }
                            }
                            data.copy(items = items)
                        },
                    ) as ProductSearchScreenState
                }
            }
        }
    }

    override fun hideDefaultFilters() {
        filterPresetViewModelDelegate.hideDefaultFilters()
    }

    fun onSearchTermClicked(searchTerm: RecentSearchItem.Term, position: Int) {
        markFiltersDirty()
        uiState.value.result.data?.let { data ->
            val recentSearchCount = data.items.filterIsInstance<RecentSearchItem.Term>().size
            searchAnalyticsManager.eventTracker.track(
                ShowMoreSearchQueryEvent(position, recentSearchCount, searchTerm.term),
            )
        }
        uiState.update { it.withSearchQuery(SearchQuery.InitialQuery(searchTerm.term), SearchAction.Search) }
        scrollPosition.emit(0)
        startSearch(0L)
        // The term is saved to history only if the search job completed without cancellation or
        // failure.
        jobs[SEARCH_JOB_KEY]?.invokeOnCompletion { cause ->
            if (cause == null) {
                viewModelScope.launch(Dispatchers.IO) { saveQueryUseCase.addQuery(searchTerm.term) }
            }
        }
    }

    // Ads reload only when there is a query and no ad job is running, so repeated triggers do not
    // stack requests.
    fun refreshAdvertisementsIfNeeded() {
        if ((screenState.value as ProductSearchScreenState).searchQuery.hasQuery) {
            val advertisementsJob = jobs[GET_ADVERTISEMENTS_JOB_KEY]
            if (advertisementsJob == null || !advertisementsJob.isActive) {
                loadAndSetAdvertisements()
            }
        }
    }

    // The query is saved unless a summary shows that the searched query differs from what the user
    // typed.
    private fun saveQueryIfUnchanged() {
        val resultSummary = (screenState.value as ProductSearchScreenState).resultSummary
        if (resultSummary != null) {
            if (resultSummary.userQuery == (screenState.value as ProductSearchScreenState).query) {
                saveQuery()
            }
        } else {
            saveQuery()
        }
    }

    private fun saveQuery() {
        val query = (screenState.value as ProductSearchScreenState).query
        // Queries shorter than 2 characters are never stored in history; a newer save cancels a
        // pending one.
        if (query != null && query.length >= 2) {
            jobs[SAVE_QUERY_JOB_KEY]?.cancel()
            jobs[SAVE_QUERY_JOB_KEY] = viewModelScope.launch(Dispatchers.IO) {
                saveQueryUseCase.addQuery(query)
            }
        }
    }

    private fun saveQueryIfNeeded() {
        if ((screenState.value as ProductSearchScreenState).resultSummary != null) saveQuery()
    }

    override fun refresh() {
        cyreTorBannerViewModelDelegate.refresh()
    }

    override fun onPlusClicked(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        // Vague-term searches navigate away instead of adding to the cart.
        if (isVagueTermSearch) {
            navigation.emit(NavigationAction.VagueTermSearch(item.product()))
            return
        }
        super.onPlusClicked(position, item, listName)
        markAsLoading()

        // Loaded off the main thread, replacing any previous cross-sell job key entry.
        jobs[CROSS_SELL_JOB_KEY] = viewModelScope.launch(Dispatchers.IO) {
            cyreTorBannerViewModelDelegate.navigateToUrl(WebShopItemId.format(item.product().webshopId))
            crossSellLaneViewModelDelegate.loadCrossSellLane(
                this@ProductSearchViewModel,
                WebShopItemId.format(item.product().webshopId),
                item.name(),
            )
        }
        if (item.product().isSponsored) {
            viewModelScope.launch {
                servicePlatformAnalyticsManager.trackSponsoredProductPlusClicked(item.product(), position, listName)
            }
        }
    }

    fun submitSearch(query: String, isNew: Boolean, searchAction: SearchAction) {
        markFiltersDirty()
        jobs[SEARCH_JOB_KEY]?.cancel()
        jobs[SAVE_QUERY_JOB_KEY]?.cancel()

        uiState.update {
            it.withSearchQuery(SearchQuery.UserInput(query, isNew), searchAction)
        }

        // A query that is empty after removing ignored characters shows the landing list instead
        // of searching; real queries are debounced by 500 ms.
        if (IGNORED_QUERY_CHARACTERS.replace(query.trim(), "").isEmpty()) {
            loadResults()
        } else {
            startSearch(500L)
        }

        // Only the latest query is tracked; earlier pending tracking is cancelled.
        jobs[TRACK_QUERY_JOB_KEY]?.cancel()
        jobs[TRACK_QUERY_JOB_KEY] = viewModelScope.launch(Dispatchers.IO) {
            servicePlatformAnalyticsManager.trackSearchQuery(currentQuery())
        }
    }

    override fun onMinusClicked(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        markAsLoading()
        super.onMinusClicked(position, item, listName)
    }

    fun markFiltersDirty() {
        uiState.update { it.copy(filtersDirty = true) }
    }

    fun loadResults() {
        uiState.update { it.withListState(PagingResult.Pending.Loading) as ProductSearchScreenState }
        val searchLandingAssignment = deps.experimentRepository.store.state.value.assignments
            .firstOrNull { it.campaign.id == Campaigns.SearchLandingCampaign.id }
        val variationId = searchLandingAssignment?.variationId

        // limit the number of recent searches by the assigned variant
        val limit = when (variationId) {
            // Short-list variant shows 3 recent searches, hidden variant none, everyone else 10.
            Campaigns.SearchLandingCampaign.shortListVariant.variationId -> 3
            Campaigns.SearchLandingCampaign.hiddenVariant.variationId -> 0
            else -> 10
        }
        val recentSearches = if (limit > 0) {
            getRecentSearchQueriesUseCase.getRecentSearchQueries(RecentSearchKey.PRODUCTS)
                .take(limit)
                .map { RecentSearchItem.Term(it) }
        } else {
            emptyList()
        }

        if (recentSearches.isNotEmpty()) {
            // Non-control landing variants show recent searches without a header.
            val header = if (searchLandingAssignment != null && !searchLandingAssignment.isControl) {
                emptyList()
            } else {
                listOf(RecentSearchItem.Header)
            }

            searchAnalyticsManager.eventTracker.track(SearchResultCountEvent(recentSearches.size))

            uiState.update {
                it.copy(searchTabs = header + recentSearches)
            }
        } else {
            uiState.update {
                it.copy(searchTabs = recentSearches)
            }
        }
    }

    override val stateFlow: MutableStateFlow<ProductSearchScreenState>
        get() = uiState

    // Re-applies the smart note and item finalizing so quantities and labels match the cart and
    // shopping intent.
    private fun onPostAdd() {
        uiState.update { state ->
            val result = withObvaBex(state.result)
            state.withListState(result.mapItems { items -> finalizeItems(ArrayList(items)) })
                as ProductSearchScreenState
        }
    }

    override fun onFilterValueClicked(filterValue: String) {
        super.onFilterValueClicked(filterValue)
        filterPresetViewModelDelegate.toggleFilter(filterValue)
    }

    override fun toFilteredState(state: ProductSearchState): FilterScreenState {
        state as ProductSearchScreenState
        return PagingStateOps.reset(state) as ProductSearchScreenState
    }

    private companion object {
        const val IS_MY_LIST_SEARCH_KEY = "is_my_list_search"
        const val IS_VAGUE_TERM_SEARCH_KEY = "is_vague_term_search"
        const val SEARCH_JOB_KEY = "search_job_key"
        const val GET_ADVERTISEMENTS_JOB_KEY = "get_advertisements_job_key"
        const val GET_RECIPES_JOB_KEY = "get_recipes_job_key"
        const val GET_POPULAR_PRODUCTS_JOB_KEY = "get_popular_products_job_key"
        const val SAVE_QUERY_JOB_KEY = "save_query_job_key"
        const val TRACK_QUERY_JOB_KEY = "track_query_job_key"
        const val CROSS_SELL_JOB_KEY = "cross_sell_job_key"
    }
}
