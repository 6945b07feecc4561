/*
 * Drives the product grid for one sub-shelf by supplying the shelf-specific answers that
 * ProductListViewModel asks for. On creation it shows placeholders, resets paging to page 0,
 * records a sub-shelf view and loads colours in the background. Each page fetch first resolves the
 * sub-shelf id, either straight from saved state or, for a deep link, by looking the sub-shelf up
 * by title and posting its name as the screen title. It then takes the first result of a taxonomy
 * product search. The banner and sponsored lane from each result are inserted at a grid-dependent
 * position, and product clicks and views are sent to the taxonomy tracker.
 */
package nl.ah.appie.productshelves.subshelf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import colors.ColorUtil
import com.eldevex.albertheijn.R
import common.FeatureToggles
import common.PlaceholderFactory
import common.requireArgument
import config.ListConfig
import counter.ProductCounter
import dispatchers.AppDispatchers
import emptystate.EmptyState
import emptystates.SubShelfEmptyState
import experimentkeys.PrilaNixKeys
import grid.GridDataCellCreator
import grid.ShopInfoRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import livedata.isLoading
import nl.ah.appie.util.network.ConnectionMonitor
import productdata.CredentialProvider
import productdata.ExperimentChecker
import productdata.ProductRepository
import productitem.ProductItem
import productlist.ProductListViewModel
import quickadd.QuickAddHandler
import resources.ResourceProvider
import search.Facet
import search.ProductSearchResult
import search.SubShelfDeepLinkData
import shelfanalytics.ShelfTracker
import shelfusecase.GetShelfByName
import subshelfanalytics.SubShelfViewedEvent
import taxonomyanalytics.TaxonomyTracker
import taxonomyevents.ProductClickEvent
import taxonomyevents.ProductViewEvent
import taxonomyevents.SponsoredProductClickEvent
import taxonomyevents.SponsoredProductViewEvent
import taxonomyparams.ProductParams
import taxonomyparams.SponsoredProductParams
import tracking.AnalyticsTracker
import validity.DataValidity

class ProductSubShelfViewModel(
    private val shelfRepository: ProductRepository,
    private val subShelfRepository: GetShelfByName,
    private val featureToggles: FeatureToggles,
    private val connectivityProvider: ResourceProvider,
    private val shelfTaxonomyAnalyticsTracker: TaxonomyTracker,
    private val savedStateHandle: SavedStateHandle,
    private val shopInfoRepository: ShopInfoRepository,
    shopMapRepository: ExperimentChecker,
    tracker: ShelfTracker,
    analyticsTracker: AnalyticsTracker,
    colorUtil: ColorUtil,
    connectionMonitor: ConnectionMonitor,
    dataValidity: DataValidity,
    placeholderFactory: PlaceholderFactory,
    listConfig: ListConfig,
    credentialProvider: CredentialProvider,
    gridDataCellCreator: GridDataCellCreator,
    productCounter: ProductCounter,
    productQuickAddHandler: QuickAddHandler
) : ProductListViewModel(
    analyticsTracker,
    listConfig,
    gridDataCellCreator,
    productCounter,
    shopInfoRepository,
    productQuickAddHandler,
    credentialProvider,
    shopMapRepository,
    connectionMonitor,
    dataValidity,
    connectivityProvider
) {

    /**
     * Written only on the deep-link path of getProducts. Otherwise title never receives a value
     * from this class.
     */
    private val titleLiveData = lazy { MutableLiveData<String>() }
    val title = lazy<LiveData<String>> { titleLiveData.value }

    /**
     * Both resource values are read the first time insertAtLanePosition needs them and are reused
     * after that.
     */
    private val gridColumnCount = lazy { connectivityProvider.getInteger(R.integer.default_grid_columncount) }
    private val sponsoredLanePosition = lazy { connectivityProvider.getInteger(R.integer.sponsored_product_lane_position) }

    private val pagingEnabled = true
    /**
     * Stays -1 unless a caller sets it, and initialScrollPosition returns it unchanged.
     */
    var scrollPosition = -1

    /**
     * Placeholders are published before any query, so the grid has content while the first page
     * loads.
     */
    init {
        pageIndex = 0
        placeholders = placeholderFactory.createPlaceholders()
        itemsLiveData().value = placeholders
        updateQuery(null)
        // Both names must be present in the arguments. They form the view event here and the page
        // path used by both trackers below.
        val shelfName = savedStateHandle.requireArgument<String>("shelfName")
        val subShelfName = savedStateHandle.requireArgument<String>("subShelfName")
        tracker.analytics.track(SubShelfViewedEvent(shelfName, subShelfName))
        viewModelScope.launch(AppDispatchers.background) {
            colorUtil.load()
        }
    }

    override fun isPagingEnabled(): Boolean {
        return pagingEnabled
    }

    override fun visibleThreshold(): Int {
        return 3
    }

    override fun isSearch(): Boolean {
        return false
    }

    override fun showsFilters(): Boolean {
        return false
    }

    override fun showLoadingIndicator(): Boolean {
        // Follows the base class's loading resource, so the indicator shows only while that state
        // is loading.
        return loadingState.value.isLoading()
    }

    override fun initialScrollPosition(): Int {
        return scrollPosition
    }

    override fun searchQuery(): String {
        return ""
    }

    override fun emptyState(): EmptyState {
        return SubShelfEmptyState()
    }

    /**
     * The presence of the deep-link key chooses the branch. On that branch the name lookup and
     * title post run again for every page fetched, not just the first. Only the first emission of
     * the search flow is returned.
     */
    override suspend fun getProducts(
        searchTerm: String,
        facetsFilter: List<Facet>,
        continuationToken: String?,
        firstResults: Int?,
        maxResults: Int?
    ): ProductSearchResult = when (savedStateHandle.contains("argSubShelfDeeplLinkData")) {
        false -> savedStateHandle.requireArgument<Long>("subShelfId")
        else -> {
            val shelfDeepLink = savedStateHandle.requireArgument<SubShelfDeepLinkData>(
                "argSubShelfDeeplLinkData"
            )
            val subShelf = subShelfRepository.repository.getShelfByName(shelfDeepLink.title ?: "")
            titleLiveData.value.postValue(subShelf.shelf.name)
            subShelf.shelf.id
        }
    }.let { shelfId ->
        shelfRepository.searchProducts(
            searchTerm,
            facetsFilter,
            continuationToken,
            firstResults,
            maxResults,
            shelfId,
            TAXONOMY,
            6,
            true
        ).first()
    }

    /**
     * Uses the sub-shelf experiment key, not the shelf key that the shelf screen checks.
     */
    override fun isExperimentEnabled(): Boolean = experiments.isEnabled(PrilaNixKeys.SubShelfExperiment.key)

    /**
     * merges base list and grid cell, if it's not null, after computing where to put it
     *
     */
    override fun mergeExtraItems(
        currentDataSet: List<Any>,
        resultQuery: ProductSearchResult
    ): List<Any> {
        // The banner goes in first, and then the sponsored lane goes in at the same index, pushing
        // the banner one place later. For example, with 10 items and 2 columns, both target index
        // 2, so the lane ends at 2 and the banner at 3.
        val p1 = insertAtLanePosition(
            currentDataSet,
            resultQuery.banner
        )
        return insertAtLanePosition(
            p1,
            resultQuery.sponsoredLane
        )
    }

    /**
     * Inserts the item at the lane position for the current grid, or at the end
     * when the list is shorter than that.
     */
    fun <T> insertAtLanePosition(
        current: List<Any>,
        any: T?
    ): List<Any> {
        // Works on a copy, so the caller's list is never modified. A null item returns the copy
        // unchanged.
        return current.toMutableList().also { list ->
            any?.let {
                // In a single-column grid, the item goes at sponsoredLanePosition, or one place
                // later when a shop banner is present. With more columns, it goes at the index
                // equal to the column count, which is right after the first row.
                val pos = if (gridColumnCount.value == 1) {
                    if (shopInfoRepository.hasShopBanner()) sponsoredLanePosition.value + 1 else sponsoredLanePosition.value
                } else {
                    gridColumnCount.value
                }
                // A position at or past the end appends instead. For example, size 2 and pos 4
                // adds at index 2.
                list.add(if (list.size <= pos) list.size else pos, it)
            }
        }
    }

    /**
     * Only ProductItem clicks are tracked, but every click, product or not, is still passed on to
     * the base handler.
     */
    override fun onItemClicked(product: Any?, originIndex: Int) {
        if (product is ProductItem) {
            trackProductClick(product, originIndex)
        }
        super.onItemClicked(product, originIndex)
    }

    /**
     * Tracks the click on a product and opens it.
     *
     * @param product = product that has been clicked
     */
    fun trackProductClick(
        product: ProductItem,
        originIndex: Int
    ) {
        // get returns null for a missing name, and the string templates below then render it as
        // the text null.
        val shelfName = savedStateHandle.get<String>("shelfName")
        val subShelfName = savedStateHandle.get<String>("subShelfName")
        // The event type follows the product's subtype: regular or sponsored. Sponsored clicks
        // pass productId both as its own argument and inside the params.
        shelfTaxonomyAnalyticsTracker.analytics.track(
            when (product) {
                is ProductItem.Regular ->
                    ProductClickEvent(
                        "/producten/$shelfName/$subShelfName",
                        ProductParams(
                            product.productId,
                            originIndex
                        )
                    )
                is ProductItem.Sponsored ->
                    SponsoredProductClickEvent(
                        "/producten/$shelfName/$subShelfName",
                        product.productId,
                        SponsoredProductParams(
                            product.productId,
                            originIndex
                        )
                    )
            }
        )
        // Navigation is requested by setting the base class's events value.
        events.value = ProductListViewModel.Event.OpenProduct(product)
    }

    /**
     * Sends the view counterparts of trackProductClick's events, with the same path and params,
     * but does not open the product.
     */
    fun pushEventExitBubbleTracker(
        product: ProductItem,
        originIndex: Int
    ) {
        val shelfName = savedStateHandle.get<String>("shelfName")
        val subShelfName = savedStateHandle.get<String>("subShelfName")
        shelfTaxonomyAnalyticsTracker.analytics.track(
            when (product) {
                is ProductItem.Regular ->
                    ProductViewEvent(
                        "/producten/$shelfName/$subShelfName",
                        ProductParams(
                            product.productId,
                            originIndex
                        )
                    )
                is ProductItem.Sponsored ->
                    SponsoredProductViewEvent(
                        "/producten/$shelfName/$subShelfName",
                        SponsoredProductParams(
                            product.productId,
                            originIndex
                        )
                    )
            }
        )
    }

    companion object {
        /**
         * Passed unchanged to every product search in getProducts.
         */
        private const val TAXONOMY = "TAXONOMY"
    }

}
