package pbo.presentation

import analytics.ProductListAnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import delegates.CrossSellLaneViewModelDelegate
import delegates.CrossSellLaneViewModelDelegateImpl
import delegates.ReopenOrderBannerViewModelDelegate
import app.crosssell2.CyreTorBannerViewModelDelegateImpl
import filterdeps.BaseProductFilterViewModelDeps
import filterutils.activeFilters
import filterutils.findSelectedSortOption
import filterutils.toQueryParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mostbought.MostBoughtProductsLaneViewModelDelegate
import navigation.DeeplinkFilters
import paging.PagingState
import pboanalytics.PboAnalyticsManager
import pboconfig.GetPboFeatureConfigUseCase
import pbopreferences.PboPreferences
import pbostate.AtpViewState
import pbostate.CrossSellLaneItem
import pbousecase.GetPreviouslyBoughtProductsUseCase
import pbousecase.HidePboProductItemUseCase
import pbousecase.PreviouslyBoughtHeader
import productcard.ProductCardViewDataMapper
import app.filterable.BaseProductFilterViewModel
import productfilter.ProductFilterState
import productitem.ProductCardItem
import app.search2.FilterType
import search.PreviouslyBoughtSortOption
import search.ProductSearchResponse
import share.ShareLink
import snackbar.SnackbarDuration
import snackbar.SnackbarState
import taxonomy.toTaxonomyPath
import text.PlainText
import text.ResourceText
import app.label.text.UiText
import tracking.ProductPosition

class PboViewModel(
    private val getPreviouslyBoughtProductsUseCase: GetPreviouslyBoughtProductsUseCase,
    private val pboPreferences: PboPreferences,
    private val pboAnalyticsManager: PboAnalyticsManager,
    private val hidePboProductItemUseCase: HidePboProductItemUseCase,
    override val savedStateHandle: SavedStateHandle,
    private val crossSellLaneViewModelDelegate: CrossSellLaneViewModelDelegateImpl,
    private val cyreTorBannerViewModelDelegate: CyreTorBannerViewModelDelegateImpl,
    private val mostBoughtProductsLaneViewModelDelegate: MostBoughtProductsLaneViewModelDelegate,
    getPboFeatureConfigUseCase: GetPboFeatureConfigUseCase,
    baseProductFilterViewModelDeps: BaseProductFilterViewModelDeps,
    private val responsiveProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
) : BaseProductFilterViewModel<AtpViewState>(baseProductFilterViewModelDeps),
    ReopenOrderBannerViewModelDelegate by cyreTorBannerViewModelDelegate,
    CrossSellLaneViewModelDelegate<ProductFilterState> by crossSellLaneViewModelDelegate,
    MostBoughtProductsLaneViewModelDelegate by mostBoughtProductsLaneViewModelDelegate,
    AtpPresenter {

    private var hideProductsJob: Job? = null

    override val viewState = MutableStateFlow(
        run {
            val savedSortOption = pboPreferences.sortOption
            val pboFeatureConfig = getPboFeatureConfigUseCase()
            // the sort option passed by navigation wins over the one stored in the preferences
            val selectedSortIndex: Int? = savedStateHandle.get<Int>("searchSortOption")
                ?: PreviouslyBoughtSortOption.entries.toTypedArray()
                    .indexOfFirst { it.name.equals(savedSortOption, ignoreCase = true) }
                    .takeIf { it != -1 }
            AtpViewState(
                false,
                false,
                null,
                PagingState.Idle.Initial,
                emptyList(),
                null,
                0,
                PreviouslyBoughtSortOption.entries.mapIndexed { index, option ->
                    option.toSortingOptionItem(index == (selectedSortIndex ?: 0))
                },
                false,
                pboFeatureConfig,
                null,
                null,
            )
        },
    )

    override fun getProductCardMapper(): ProductCardViewDataMapper = responsiveProductCardViewDataMapper
    private val hiddenProducts = ArrayList<ProductCardItem>()

    init {
        refresh()
        viewModelScope.launch {
            hiddenProductEvents.collect { item ->
                hiddenProducts.add(item)
                hideProductsJob?.cancel()
                // Each hidden item restarts the three-second timer, so a burst of hides ends in
                // one use-case call covering every collected item.
                hideProductsJob = viewModelScope.launch { hideProductsAfterDelay() }
            }
        }
        crossSellLaneViewModelDelegate.initCrossSellLane(
            viewModelScope,
            CrossSellLaneViewModelDelegate.Params(viewState, crossSellSource, listOf(ProductCardItem::class)),
        )
        cyreTorBannerViewModelDelegate.initCyreTorBanner(
            ReopenOrderBannerViewModelDelegate.Params(viewState, bannerSource),
        )
        mostBoughtProductsLaneViewModelDelegate.initMostBoughtProductsLane(
            MostBoughtProductsLaneViewModelDelegate.Params(viewState),
        )
    }

    // waits three seconds before the collected products are hidden
    private suspend fun hideProductsAfterDelay() {
        delay(3000L)
        // The pending list is cleared only on success. On failure the items stay collected and the
        // list is reloaded so the hidden products show again.
        hidePboProductItemUseCase(hiddenProducts.map { it.product })
            .onFailure {
                viewState.update { state ->
                    state.copy(
                        snackbar = SnackbarState.Message(
                            ResourceText(2131953783, null),
                            duration = SnackbarDuration.Long,
                        ),
                    )
                }
                reload()
            }
            .onSuccess {
                hiddenProducts.clear()
            }
    }

    override fun refreshMostBoughtProductsLane() {
        mostBoughtProductsLaneViewModelDelegate.refreshMostBoughtProductsLane()
    }

    override fun getAnalyticsManager(): ProductListAnalyticsManager = pboAnalyticsManager

    override fun refreshCrossSellLane() = crossSellLaneViewModelDelegate.refreshCrossSellLane()

    override fun refreshNavigation() = cyreTorBannerViewModelDelegate.refreshNavigation()

    override fun getShareLink(): ShareLink {
        // first throws NoSuchElementException if no sorting option is selected.
        val selectedSortOption = uiState.value.sortingOptions.first { it.isSelected }
        return ShareLink("/producten/eerder-gekocht/${selectedSortOption.slug}")
    }

    override fun retry() {
        // The cast is needed because copyState returns the base state type.
        viewState.update { it.copyState(PagingState.Loading) as AtpViewState }
    }

    override fun onItemBound(item: Any) {
        if (shouldLoadMore(1, uiState.value.pagingState, item)) {
            loadMore(0L)
        }
    }

    override fun onPlusClicked(
        position: ProductPosition,
        item: ProductCardItem,
        listName: String,
    ) {
        super.onPlusClicked(position, item, listName)
        jobs["cross_sell_job_key"] = viewModelScope.launch {
            cyreTorBannerViewModelDelegate.onProductAdded(item.product.taxonomies.toTaxonomyPath())
            crossSellLaneViewModelDelegate.loadCrossSellLane(
                this@PboViewModel,
                item.product.taxonomies.toTaxonomyPath(),
                item.id,
            )
        }
    }

    override fun removeAllHiddenProducts() {
        if (hiddenProducts.isNotEmpty()) {
            // Cancels the pending delayed hide and sends the collected items at once on the IO
            // dispatcher instead of waiting out the delay.
            hideProductsJob?.cancel()
            viewModelScope.launch(Dispatchers.IO) {
                hidePboProductItemUseCase(hiddenProducts.map { it.product })
            }
        }
    }

    // marks the selected option
    override fun AtpViewState.markPreviouslyBoughtSelection(): AtpViewState =
        copy(
            sortingOptions = PreviouslyBoughtSortOption.entries.mapIndexed { index, sortingOptionItem ->
                val selected = if (pboPreferences.sortOption == null) {
                    // With no stored sort option, the first entry is selected. Otherwise the
                    // stored name is matched ignoring case.
                    index == 0
                } else {
                    sortingOptionItem.name.equals(pboPreferences.sortOption, ignoreCase = true)
                }
                sortingOptionItem.toSortingOptionItem(selected)
            },
        )

    // stores the selected option
    override fun AtpViewState.applySortingOption(sortOption: String): AtpViewState {
        // Only persists the choice. The state is returned unchanged.
        pboPreferences.sortOption = sortOption
        return this
    }

    override suspend fun request(page: Int): Result<ProductSearchResponse> {
        // Deeplink filters from the saved state are used only when no filter is active.
        val filters = toQueryParameters(activeFilters(uiState.value.filters))
            .ifEmpty { DeeplinkFilters.fromSavedState(savedStateHandle) }

        // The previously-bought filter key is never sent with the request.
        val previouslyBoughtFilters = filters.filterKeys { key -> key != FilterType.PREVIOUSLY_BOUGHT.key }

        val selectedSortOption = uiState.value.sortingOptions.first { it.isSelected }

        return getPreviouslyBoughtProductsUseCase(
            previouslyBoughtFilters,
            selectedSortOption.id,
            30,
            page,
            listOf(
                PreviouslyBoughtHeader.CM_SORTING,
            ),
        ).first()
    }

    override fun AtpViewState.reduceResponse(response: ProductSearchResponse): AtpViewState {
        val currentState = uiState.value
        val selectedSortOption = findSelectedSortOption(currentState.sortingOptions, currentState.searchSortOption)
        if (selectedSortOption?.id == PreviouslyBoughtSortOption.PURCHASE_DEPARTMENT.name) {
            val taxonomyFacet = response.facets.firstOrNull { it.name == "taxonomy" }
            // A missing taxonomy facet counts as zero options. Tracking fires only for the
            // department sort with at least two taxonomy options.
            val taxonomyCount = taxonomyFacet?.options?.size ?: 0
            if (taxonomyCount >= 2) {
                viewModelScope.launch { pboAnalyticsManager.trackDepartmentGroupsShown() }
            }
        }

        // Without loaded data the state is returned as is, skipping grouping and the cross-sell
        // lane.
        val pagingData = pagingState.dataOrNull() ?: return this

        val stateForGrouping = uiState.value
        val groupByDepartment =
            findSelectedSortOption(stateForGrouping.sortingOptions, stateForGrouping.searchSortOption)?.id ==
                PreviouslyBoughtSortOption.PURCHASE_DEPARTMENT.name
        var items: List<Any> = pagingData.items
        if (groupByDepartment && items.any { it is ProductCardItem }) {
            // replaces the products with sections of products per department, each behind a header
            val itemsWithoutHeaders = items.filterNot { it is UiText }
            val firstProductIndex = itemsWithoutHeaders.indexOfFirst { it is ProductCardItem }
            val products = items.filterIsInstance<ProductCardItem>()
            val groupedItems = itemsWithoutHeaders.toMutableList()
            // This is the same mutable list, so the removals and insert below also change items.
            items = groupedItems
            groupedItems.removeAll { it is ProductCardItem }
            // Example: [X, A(dept1), B(dept2), C(dept1)] gives sections [dept1, A, C, dept2, B].
            // Inserted at index 1, the list becomes [X, dept1, A, C, dept2, B]. Departments keep
            // their order of first appearance.
            val departmentSections = products
                .groupBy { it.product.departmentName }
                .flatMap { (departmentName, departmentProducts) ->
                    listOf<Any>(
                        if (departmentName != null) PlainText(departmentName) else ResourceText(2131953784, null),
                    ) + departmentProducts
                }
            groupedItems.addAll(firstProductIndex, departmentSections)
        }

        val updatedItems = items.toMutableList()
        // Any earlier lane item is removed first, so at most one lane sits at the top of the list.
        updatedItems.removeAll { it is CrossSellLaneItem }
        if (uiState.value.showCrossSellingLane) {
            updatedItems.add(0, CrossSellLaneItem)
        }
        // Both banner and lane flags are reset to false on every reduced response.
        val newState = copy(
            showCyreTorBanner = false,
            showCrossSellingLane = false,
            pagingState = PagingState.Loaded.Content(pagingData.copy(items = updatedItems)),
        )

        val newPagingData = newState.pagingState.dataOrNull()
        // The most-bought lane is refreshed only for page 0, and only when it holds at least one
        // product.
        if (newPagingData != null && newPagingData.page == 0 && newPagingData.items.any { it is ProductCardItem }) {
            refreshMostBoughtProductsLane()
        }
        return newState
    }
}
