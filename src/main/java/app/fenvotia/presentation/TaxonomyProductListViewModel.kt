package app.fenvotia.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.text.substringAfter

class TaxonomyProductListViewModel(
    private val getProductSubTaxonomyBySlugUseCase: DorvaRexLoader,
    private val searchProductsUseCase: SearchProductsUseCaseImpl,
    private val getTaxonomyProductsByIdUseCase: DorvaRexReader,
    private val largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
    private val laneSmallProductCardViewDataMapper: SmallProductCardViewDataMapper,
    private val observeGarleTroUseCase: GarleTroSource,
    private val searchAnalyticsManager: ProductFilteringAnalyticsTracker,
    private val servicePlatformAnalyticsManager: ServicePlatformAnalyticsManager,
    private val sponsoredProductAnalyticManager: ModelEventTracker,
    private val savedStateHandle: SavedStateHandle,
    private val gridColumnCountState: StateOwner,
    getTaxonomyProductListFeatureConfigUseCase: TaxonomyProductListFeatureConfigUseCase,
    private val baseProductFilterViewModelDeps: SearchDependencies,
    private val crossSellLaneViewModelDelegate: CrossSellLaneDelegateImpl2,
    private val cyreTorBannerViewModelDelegate: CyreTorBannerViewModelDelegateImpl,
) : BaseProductFilterViewModel(baseProductFilterViewModelDeps),
    CrossSellLaneContract,
    ScrollableProductListDelegate {
    private val uiState: MutableStateFlow<TaxonomyProductListScreenState> = run {
        val screenFeaturesConfig =
            getTaxonomyProductListFeatureConfigUseCase.screenFeaturesConfigRepository.getConfig()
        // The variation group for hiding sponsored products is appended to the configured groups
        // rather than replacing them.
        val featureConfig = screenFeaturesConfig.copy(
            variationGroups = screenFeaturesConfig.variationGroups + listOf(
                getTaxonomyProductListFeatureConfigUseCase.experimentVariationProvider.getVariationGroup(
                    ExperimentRegistry.HideSponsoredProducts,
                ),
            ),
        )
        // A stored sort option also sets the flag passed as initialSortOption != null, which tells
        // apart an explicit choice from the default.
        val initialSortOption = savedStateHandle.get<Int>("searchSortOption")
        val taxonomyName = savedStateHandle.get<String>("taxonomyName")
        // A missing sub-taxonomy name becomes an empty title and an empty slug in loadTaxonomy.
        val subTaxonomyName = savedStateHandle.get<String>("subTaxonomyName") ?: ""
        // No subtitle is shown when there is no taxonomy name.
        val subtitle = taxonomyName?.let { TextResource(2131954743, listOf(it)) }
        val showNix = savedStateHandle.getRequired<Boolean>("showNix")
        val showTaxonomyFilter = savedStateHandle.get<Boolean>("showTaxonomyFilter") ?: false
        // The sort option stored in the arguments is an index into all sort options; the first is the default.
        val sortOptions = SearchSortOption.entries.mapIndexed { index, option ->
            option.toViewData(index == (initialSortOption ?: 0))
        }
        MutableStateFlow(
            TaxonomyProductListScreenState(
                subTaxonomyName,
                subtitle,
                null,
                showNix,
                showTaxonomyFilter,
                emptyList(),
                PagingResult.Loading.Initial,
                emptyList(),
                null,
                0,
                sortOptions,
                initialSortOption != null,
                featureConfig,
                null,
                null,
            ),
        )
    }

    /**
     * Without a subTaxonomyId argument, the taxonomy is looked up by slug from the sub-taxonomy
     * name. This is evaluated once, on first use.
     */
    private val useSubTaxonomyFlag: Boolean by lazy {
        !savedStateHandle.contains("subTaxonomyId")
    }

    init {
        reloadPages()
        viewModelScope.launch {
            observeGarleTroUseCase().collect {
                reloadPages()
            }
        }

        crossSellLaneViewModelDelegate.bindParams(
            viewModelScope = viewModelScope,
            params = ScrollableProductListDelegate.ScrollParams(
                uiState = uiState,
                effects = effects,
                ignoreLaneTypes = listOf(ProductCardViewData::class),
            ),
        )

        cyreTorBannerViewModelDelegate.setParams(
            CrossSellLaneContract.Params(
                uiState = uiState,
                events = events,
            ),
        )

        viewModelScope.launch {
            observeGarleTroUseCase().collect {
                refresh()
            }
        }
        // Params are rebound on every settled state. States with an error or still loading are
        // skipped.
        viewModelScope.launch(AppDispatchers.IO) {
            uiState.collect { state ->
                if (state.error != null || state.pagingState.isLoading) return@collect
                bindParams(
                    viewModelScope = viewModelScope,
                    params = ScrollableProductListDelegate.ScrollParams(
                        uiState = uiState,
                        effects = effects,
                        ignoreLaneTypes = listOf(ProductCardViewData::class),
                    ),
                )
            }
        }
    }

    private suspend fun loadTaxonomy(): Result<TaxonomyProductListModel> {
        val subTaxonomyName = savedStateHandle.get<String>("subTaxonomyName") ?: ""
        val loadingState = viewState.value.copyWith(
            pagingState = PagingStateOps.PagingStateHelpers.toLoading(
                (viewState.value as TaxonomyProductListScreenState).pagingState,
            ),
        )
        uiState.value = loadingState as TaxonomyProductListScreenState
        // The loading state is published before the request, so the screen shows loading while the
        // taxonomy is fetched.
        val productsResult = if (useSubTaxonomyFlag) {
            getProductSubTaxonomyBySlugUseCase(
                slug = subTaxonomyName,
            )
        } else {
            // This is only reached when the "subTaxonomyId" key is present, per
            // useSubTaxonomyFlag.
            val subTaxonomyId = savedStateHandle.getRequired<Long>(
                key = "subTaxonomyId",
            )
            getTaxonomyProductsByIdUseCase(
                id = subTaxonomyId,
            )
        }
        return productsResult
    }

    override suspend fun fetchPage(page: Int): Result<ProductSearchResultModel> {
        val selectedFilters = toQueryParameters(
            selectedFilters((viewState.value as TaxonomyProductListScreenState).filterGroups),
        )
        // While the user has no filter selected, the filters passed in the navigation arguments
        // are used instead.
        val filters = if (selectedFilters.isEmpty()) {
            ProductFilterArgs.readFilters(savedStateHandle)
        } else {
            selectedFilters
        }
        val state = viewState.value as TaxonomyProductListScreenState
        // first throws when no sort option is selected. The initial state marks exactly one, the
        // stored index or 0, as long as that index is within SearchSortOption.entries.
        val selectedSortOption = state.sortOptions.first { it.isSelected }
        // Each page holds 30 products. Only the first emission of the search flow is used as the
        // page result.
        return searchProductsUseCase(
            SearchProductsUseCase.Params(
                filters = filters,
                sortBy = selectedSortOption.value,
                size = 30,
                page = page,
                taxonomyId = state.taxonomyId,
                source = "TAXONOMY",
                sponsoredProductsSize = 6,
                flags = listOf(SearchFlag.NO_SPONSORED_PRODUCTS, SearchFlag.DEBOOST),
            ),
        ).first()
    }

    private fun applyTaxonomyPayload(
        oldState: TaxonomyProductListScreenState,
        productListSearchArgs: TaxonomyProductListModel,
    ): TaxonomyProductListScreenState {
        // Child taxonomies become filter chips that all start unselected.
        return oldState.copy(
            title = productListSearchArgs.parent.title,
            taxonomyId = productListSearchArgs.parent.productId,
            taxonomyItems = productListSearchArgs.children.map {
                TaxonomyFilterViewData(
                    id = it.productId,
                    title = it.title,
                    imageUrls = it.images.toUrls(),
                    isSelected = false,
                )
            },
        )
    }

    override fun getScreenViewEvent(): NavigationRequest = NavigationRequest(
        entryNavigationPath = buildBreadcrumbPath(savedStateHandle),
    )

    override fun transformItems(items: List<Any>): List<Any> {
        return items.map {
            when (it) {
                is SponsoredFenvoTiaViewData -> {
                    SponsoredFenvoTiaViewData(
                        title = it.title,
                        subtitle = it.subtitle,
                        products = it.products.map { product ->
                            val mapper = if (gridColumnCountState.getState().value == 1) {
                                laneSmallProductCardViewDataMapper
                            } else {
                                largeProductCardViewDataMapper
                            } as ProductCardViewDataMapper<LargeProductCardViewDataMapperParams, ProductCardViewData>
                            mapper.map(
                                LargeProductCardViewDataMapperParams(
                                    details = product.details,
                                    crmSource = product.title,
                                    banner = product.badge,
                                ),
                            )
                        },
                        originalItem = it.originalItem,
                    )
                }

                else -> it
            }
        }
    }

    override suspend fun navigateToUrl(url: String) = cyreTorBannerViewModelDelegate.navigateToUrl(url)

    override suspend fun loadCrossSellLane(
        productListSearchArgs: Any,
        productId: String,
        addedProductTitle: String,
    ) = crossSellLaneViewModelDelegate.loadCrossSellLane(
        productListSearchArgs = productListSearchArgs as ScrollableProductListDelegate,
        productId = productId,
        addedProductTitle = addedProductTitle,
    )

    override fun bindParams(viewModelScope: ViewModelCoroutineScope, params: ScrollableProductListDelegate.ScrollParams) = crossSellLaneViewModelDelegate.bindParams(
        viewModelScope = viewModelScope,
        params = params,
    )

    override fun getEventTracker(): EventTracker {
        return searchAnalyticsManager
    }

    override fun getSavedStateHandle(): SavedStateHandle {
        return savedStateHandle
    }

    override fun mapToViewState(
        uiStateValue: BaseProductFilterScreenState,
    ): FilterScreenState {
        return (uiStateValue as TaxonomyProductListScreenState).withoutPlaceholders()
    }

    override fun getNavigation(): SearchAnalyticsTracker = searchAnalyticsManager

    override fun onProductClick(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        // The base click handling runs first. Only sponsored products get the extra platform
        // tracking.
        super.onProductClick(position, item, listName)
        val product = item.details
        if (product.isSponsored) {
            viewModelScope.launch {
                val taxonomyBreadcrumb = buildBreadcrumbPath(savedStateHandle)
                servicePlatformAnalyticsManager.trackSponsoredProductClick(
                    product = product,
                    taxonomyBreadcrumb = taxonomyBreadcrumb.substringAfter("/"),
                    position = position,
                    listName = listName,
                )
            }
        }
    }

    override fun onProductShown(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        super.onProductShown(position, item, listName)
        val product = item.details
        if (product.isSponsored) {
            viewModelScope.launch {
                val taxonomyBreadcrumb = buildBreadcrumbPath(savedStateHandle)
                servicePlatformAnalyticsManager.trackSponsoredProductImpression(
                    product = product,
                    taxonomyBreadcrumb = taxonomyBreadcrumb.substringAfter("/"),
                    position = position,
                    listName = listName,
                )
            }
        }
    }

    override fun onPlusClicked(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        super.onPlusClicked(position, item, listName)
        // Storing the job under a fixed key replaces any earlier cross-sell job entry for this
        // screen.
        jobs[CROSS_SELL_JOB_KEY] = viewModelScope.launch {
            // The product id is formatted the same way for navigation and for loading the
            // cross-sell lane.
            navigateToUrl(item.details.webshopId.formatWebShopItemId())
            val productId = item.details.webshopId.formatWebShopItemId()
            val title = item.title
            loadCrossSellLane(
                productListSearchArgs = this@TaxonomyProductListViewModel,
                productId = productId,
                addedProductTitle = title,
            )
        }
        val product = item.details
        // Sponsored add-to-cart tracking runs in its own coroutine, independent of the cross-sell
        // job above.
        if (product.isSponsored) {
            viewModelScope.launch {
                val taxonomyBreadcrumb = buildBreadcrumbPath(savedStateHandle)
                servicePlatformAnalyticsManager.trackSponsoredProductAddToCart(
                    product = product,
                    taxonomyBreadcrumb = taxonomyBreadcrumb.substringAfter("/"),
                    position = position,
                    listName = listName,
                )
            }
        }
    }

    override fun onProductDetailsClick(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        deps.productCardActions.onProductDetailsClick(position, item, listName)
        val product = item.details
        // The product list is read from the current state at click time and passed with the chosen
        // experiment variant, which may be null.
        val productList = (viewState.value as TaxonomyProductListScreenState).productList
        // Variant of the product details experiment this user is assigned to, if any.
        val variant = deps.experimentsManager.repository.getExperiments().value.assignments
            .firstOrNull { it.experiment.id == ExperimentRegistry.ProductDetailsPage.id }
            ?.variant
        events.tryEmit(ProductListEvent.OpenProductDetails(productList, variant, product))
    }

    override fun getUiState(): StateFlow<TaxonomyProductListScreenState> = uiState

    override fun applyResponse(
        uiStateValue: BaseProductFilterScreenState,
        response: ProductSearchResultModel,
    ): BaseProductFilterScreenState {
        val state = uiStateValue as TaxonomyProductListScreenState
        // This is the product count before any lane is inserted or card removed. It is 0 when no
        // page has loaded yet, which skips both branches below.
        val currentProductCountInGrid = state.pagingState.data?.items?.size ?: 0

        var updatedPagingState = state.pagingState
        val sponsoredProductsModel = response.sponsoredProductsModel
        val richContentProducts = response.richContentProductModel

        // Rich content lanes take precedence: sponsored lanes are only placed when the response
        // has no rich content. Either kind is inserted only once more than two products are
        // already in the grid, so a lane never sits in an almost empty list.
        if (richContentProducts.isNotEmpty() && currentProductCountInGrid > 2) {
            val richContentProductBasePosition = calculateVisibleCount(
                gridColumnCount = gridColumnCountState.getState().value,
                listModules = richContentProducts,
                getLastIndex = false,
            )
            val richContentProductLastPosition = calculateVisibleCount(
                gridColumnCount = gridColumnCountState.getState().value,
                listModules = richContentProducts,
                getLastIndex = true,
            )
            // Cards labelled as food-and-beverage are removed before the lane is inserted. The
            // insert indices therefore count positions in the trimmed list, not the original one.
            updatedPagingState = updatedPagingState
                .removeMatching { it is ProductCardViewData && it.isLabelFnB }
            updatedPagingState = updatedPagingState.insertAt(
                index = richContentProductBasePosition,
                element = richContentProducts.first().let {
                    RichContentLaneViewData(
                        title = it.title,
                        imageUrl = it.image.toUrl(includeSize = true),
                        richContent = it,
                    )
                },
            )
            // The second rich content lane needs at least two modules and enough loaded products
            // to reach its slot. For example, a last position of 9 needs at least 10 products
            // already in the grid.
            if (currentProductCountInGrid >= richContentProductLastPosition + 1 &&
                richContentProducts.size >= 2
            ) {
                updatedPagingState = updatedPagingState.insertAt(
                    index = richContentProductLastPosition,
                    element = richContentProducts[1].let {
                        RichContentLaneViewData(
                            title = it.title,
                            imageUrl = it.image.toUrl(includeSize = true),
                            richContent = it,
                        )
                    },
                )
            }
        } else if (sponsoredProductsModel.isNotEmpty() && currentProductCountInGrid > 2) {
            val sponsoredProductBasePosition = calculateVisibleCount(
                gridColumnCount = gridColumnCountState.getState().value,
                listModules = sponsoredProductsModel,
                getLastIndex = false,
            )
            val sponsoredProductLastPosition = calculateVisibleCount(
                gridColumnCount = gridColumnCountState.getState().value,
                listModules = sponsoredProductsModel,
                getLastIndex = true,
            )
            val sponsoredProducts = sponsoredProductsModel.first()
            // The CRM source is the breadcrumb path plus a fixed suffix, for example
            // "fruit/apples/HorizontalScrollLane". The same string is sent with the impression
            // tracking below.
            val crmSource = getScreenViewEvent().entryNavigationPath + "/HorizontalScrollLane"
            // A single-column grid uses the small card mapper and any other column count uses the
            // large one. Both are cast to one mapper type so they can be called the same way.
            val mapper = if (gridColumnCountState.getState().value == 1) {
                laneSmallProductCardViewDataMapper
            } else {
                largeProductCardViewDataMapper
            } as ProductCardViewDataMapper<LargeProductCardViewDataMapperParams, ProductCardViewData>
            // A sponsored module with no products gives no lane. In that case no top-seller cards
            // are removed and nothing is inserted.
            val sponsoredFenvoTia = if (sponsoredProducts.products.isEmpty()) {
                null
            } else {
                SponsoredFenvoTiaViewData(
                    title = sponsoredProducts.title,
                    subtitle = sponsoredProducts.subtitle,
                    products = sponsoredProducts.products.map {
                        mapper.map(
                            LargeProductCardViewDataMapperParams(
                                details = it,
                                crmSource = crmSource,
                                banner = state.productList.toBanner(),
                            ),
                        )
                    },
                    originalItem = sponsoredProducts,
                )
            }
            // Top-seller cards are dropped only when a sponsored lane is actually inserted.
            // Removal happens before insertion so the computed positions apply to the trimmed
            // list.
            sponsoredFenvoTia?.let {
                updatedPagingState = updatedPagingState
                    .removeMatching { item ->
                        item is ProductCardViewData && item.isLabelTopSeller
                    }
                updatedPagingState = updatedPagingState.insertAt(
                    index = sponsoredProductBasePosition,
                    element = it,
                )
                // A second slot is filled only with at least two sponsored modules and enough
                // loaded products to reach the last position.
                if (currentProductCountInGrid >= sponsoredProductLastPosition + 1 &&
                    sponsoredProductsModel.size >= 2
                ) {
                    updatedPagingState = updatedPagingState.insertAt(
                        index = sponsoredProductLastPosition,
                        element = it,
                    )
                }
            }
        }
        return state.copy(
            pagingState = updatedPagingState.applyPageMetaData(response.pageMetaData),
        ).also {
            // The coroutine reads uiState when it runs, not the state returned here. The tracked
            // items depend on what has been stored in uiState by then.
            viewModelScope.launch {
                sponsoredProductAnalyticManager.trackSponsoredLaneImpressed(
                    sponsoredProducts = uiState.value.pagingState.data?.items?.mapNotNull {
                        (it as? ProductCardViewData)?.details
                    } ?: listOf(),
                    crmSources = listOf(
                        getScreenViewEvent().entryNavigationPath +
                            "/HorizontalScrollLane",
                    ),
                    taxonomyBreadcrumbs = listOf(buildBreadcrumbPath(getSavedStateHandle())),
                    list = uiState.value.productList,
                    screenType = getScreenViewEvent().entryNavigationPath,
                )
            }
        }
    }

    override fun onLoadComplete() {
        // Once loading completes, the paging state is set to EmptyResult, whatever it held before.
        uiState.update { oldState ->
            oldState.copyWith(
                pagingState = PagingResult.EmptyResult,
            ) as TaxonomyProductListScreenState
        }
    }

    override fun <T : BaseProductFilterScreenState> setParams(params: CrossSellLaneContract.Params<T>) = cyreTorBannerViewModelDelegate.setParams(params = params)

    override fun refresh() = cyreTorBannerViewModelDelegate.refresh()

    override fun clear() = crossSellLaneViewModelDelegate.clear()

    companion object {
        private const val CROSS_SELL_JOB_KEY = "cross_sell_job_key"

        private fun buildBreadcrumbPath(
            savedStateHandle: SavedStateHandle,
        ): String {
            val tierOne = savedStateHandle.get<String>(
                "taxonomyName",
            )?.toSlug()
            val tierTwo = savedStateHandle.get<String>(
                "subTaxonomyName",
            )?.toSlug()
            // Missing names are skipped. For example, "Fruit" and "Apples" give "fruit/apples",
            // only a taxonomy name gives "fruit", and neither gives an empty string.
            return listOfNotNull(tierOne, tierTwo).joinToString(separator = "/")
        }

        // Only the lane items of the loaded page, or nothing when no page is loaded.
        private fun collectLaneItems(pagingState: PagingResult): List<Any> {
            // Only TaxonomyFilterLaneViewData and SponsoredFenvoTiaViewData items are kept, in
            // their original order.
            return pagingState.data?.items?.filter {
                it is TaxonomyFilterLaneViewData || it is SponsoredFenvoTiaViewData
            } ?: emptyList()
        }
    }
}
