/*
 * Shows one product shelf with its sub-shelves as chips and its products page by page. Screen
 * state starts from the navigation arguments in SavedStateHandle, and the shelf is loaded lazily
 * inside doRequest before the first page is searched. Each search combines the shelf id, the
 * user's selected filters or the arguments' filter, the selected sort option and the current
 * shopping intent. A change of intent reloads from the first page, and clicks or adds on sponsored
 * products also report to the service platform with the breadcrumb path.
 */
package app.fenvotia.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.serviceplatform.ServicePlatformAnalyticsManager
import app.analytics8.ScreenViewProvider
import app.filter2.excludeTaxonomy
import app.filter2.mapNameToValues
import app.filter2.selectedFilters
import app.filter2.toModelGroup
import app.filterable.BaseProductFilterViewModel
import app.filterable.ViewModelDependencies as SearchDependencies
import app.helpers.toSlug
import app.label.text.ResourceString
import app.model.basket.ProductCardViewData
import app.model.basket.details
import app.navigation.NavigationRequest
import app.paging.PageResponse
import app.paging.PagingResult
import app.productcatalog.DorvaRexLoader
import app.productcatalog.DorvaRexReader
import app.products.SearchProductsUseCase
import app.products.SearchProductsUseCaseImpl
import app.productsearch2.ProductFilterScreenFeatures as TaxonomyProductListFeatureConfigUseCase
import app.search2.ProductSearchResultModel
import app.swipe.ItemRelativePosition
import app.taxonomy2.TaxonomyProductListModel
import app.util.result.ApiError
import app.tracking6.EventTracker
import arrow.core.Either
import com.eldevex.albertheijn.R
import image.source.toUrls
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import productlist.SortOption as SearchSortOption
import productlist.toSortOptionViewData as toViewData
import result.Result2
import search.remote.SearchVariant
import shop.ui.events.TaxonomyProductListScreenState
import shop.viewdata.TaxonomyFilterViewData
import shopping.intent3.GarleTroSource
import kotlin.text.substringAfter

/**
 * A product shelf's product list (the route taxonomyProductList): the shelf (its title and its
 * sub-shelves as chips), then its products page by page through [BaseProductFilterViewModel],
 * searched with the shelf's filter and the user's filters and sort option.
 */
class TaxonomyProductListViewModel(
    private val getProductSubTaxonomyBySlugUseCase: DorvaRexLoader,
    private val searchProductsUseCase: SearchProductsUseCaseImpl,
    private val getTaxonomyProductsByIdUseCase: DorvaRexReader,
    private val observeGarleTroUseCase: GarleTroSource,
    private val servicePlatformAnalyticsManager: ServicePlatformAnalyticsManager,
    override val eventTracker: EventTracker,
    private val savedStateHandle: SavedStateHandle,
    getTaxonomyProductListFeatureConfigUseCase: TaxonomyProductListFeatureConfigUseCase,
    private val baseProductFilterViewModelDeps: SearchDependencies,
) : BaseProductFilterViewModel<TaxonomyProductListScreenState>(baseProductFilterViewModelDeps),
    ScreenViewProvider {

    /** The screen's saved state: its arguments, among them whether a deep link opened it. */
    val savedState: SavedStateHandle get() = savedStateHandle

    /**
     * Initial state is built only from saved arguments; title and taxonomy id start null so the
     * first doRequest knows to load the shelf, paging starts as Loading and the result count
     * starts at zero.
     */
    override val uiState: MutableStateFlow<TaxonomyProductListScreenState> = run {
        val initialSortOption = savedStateHandle.get<Int>("searchSortOption")
        val taxonomyName = savedStateHandle.get<String>("taxonomyName")
        // A missing sub-taxonomy name falls back to an empty string rather than null.
        val subTaxonomyName = savedStateHandle.get<String>("subTaxonomyName") ?: ""
        // The subtitle exists only when a taxonomy name was passed; otherwise it stays null.
        val subtitle = taxonomyName?.let { ResourceString(R.string.taxonomy_product_list_view_model_text, listOf(it)) }
        val showNix = savedStateHandle.get<Boolean>("showNix") ?: false
        val showTaxonomyFilter = savedStateHandle.get<Boolean>("showTaxonomyFilter") ?: false
        // The sort option stored in the arguments is an index into all sort options; the first is the default.
        val sortOptions = SearchSortOption.entries.mapIndexed { index, option ->
            option.toViewData(index == (initialSortOption ?: 0))
        }
        // The boolean passed after the sort options records whether the arguments carried a sort
        // option at all.
        MutableStateFlow(
            TaxonomyProductListScreenState(
                subTaxonomyName,
                subtitle,
                null,
                showNix,
                showTaxonomyFilter,
                emptyList(),
                PagingResult.NonDataState.Loading,
                emptyList(),
                null,
                0,
                sortOptions,
                initialSortOption != null,
                getTaxonomyProductListFeatureConfigUseCase.getFilterScreenConfig(),
                null,
                null,
            ),
        )
    }

    /**
     * The page name is the screen name of the request built from the breadcrumb path, so it
     * changes only with the arguments.
     */
    override val pageName: String get() = screenViewEvent.screenName

    override val screenViewEvent: NavigationRequest
        get() = NavigationRequest(buildBreadcrumbPath(savedStateHandle))

    init {
        // The first load is started here, and the shopping intent is read when each request is
        // built.
        loadInitialPage()
        // A change of the shopping intent (delivery, pick-up, in store) loads the list again; its
        // current value is the one the first load used.
        viewModelScope.launch {
            observeGarleTroUseCase().drop(1).collect { loadInitialPage() }
        }
    }

    /**
     * The shelf: by the "subTaxonomyId" argument, else by the one taxonomy of the arguments' filter
     * (a shelf tap's route names its shelf so), else by slug from the sub-taxonomy name (a deep link).
     */
    private suspend fun loadTaxonomy(): TaxonomyProductListModel? {
        // The Long argument wins; the query filter is used only when its "taxonomy" key has
        // exactly one value that parses as a Long, so ["12"] gives 12 while ["12", "13"] falls
        // through to the slug lookup.
        val id = savedStateHandle.get<Long>("subTaxonomyId")
            ?: getQueryParams()["taxonomy"]?.singleOrNull()?.toLongOrNull()
        return if (id != null) {
            getTaxonomyProductsByIdUseCase.getTaxonomyProductsById(id)
        } else {
            getProductSubTaxonomyBySlugUseCase.getProductSubTaxonomyBySlug(
                (savedStateHandle.get<String>("subTaxonomyName") ?: "").toSlug(),
            )
        }
    }

    override fun getSavedStateHandle(): SavedStateHandle {
        return savedStateHandle
    }

    /**
     * Runs once per page; the base class turns the result into paging state through applyResponse.
     */
    override suspend fun doRequest(page: Int): Result2<ApiError, ProductSearchResultModel> {
        // The shelf is loaded once, before its first page; without it the list is searched by the
        // arguments' filter alone.
        if (uiState.value.taxonomyId == null) {
            // Failures of the shelf lookup become null so the product search still runs, while
            // cancellation is rethrown so coroutine cancellation is not swallowed.
            val taxonomy = try {
                loadTaxonomy()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // When the lookup gives null, taxonomyId stays null and the next page request tries to
            // load the shelf again.
            if (taxonomy != null) uiState.update { applyTaxonomyPayload(it, taxonomy) }
        }
        val state = uiState.value
        val selectedFilters = state.filters.selectedFilters().mapNameToValues()
        // User-selected filters replace the arguments' filter entirely rather than merging with
        // it; only when nothing is selected is the arguments' filter sent.
        val filters = if (selectedFilters.isEmpty()) getQueryParams() else selectedFilters
        // Requests 30 products per page with a sponsored count of 6, takes only the first value
        // the use case emits, and sends a null intent when none is set.
        val result = searchProductsUseCase(
            SearchProductsUseCase.Request(
                filterOptions = filters,
                sortOn = state.sortOptions.firstOrNull { it.isSelected }?.rawName,
                size = 30,
                page = page,
                taxonomyId = state.taxonomyId,
                sponsoredProductsCount = 6,
                headers = listOf(SearchVariant.NO_SPONSORED_PRODUCTS, SearchVariant.DEBOOST),
                intent = observeGarleTroUseCase().value?.name,
            ),
        ).first()
        // Maps the Either from the use case onto Result2, with Left as failure and Right as
        // success.
        return when (result) {
            is Either.Left -> Result2.Failure(result.value)
            is Either.Right -> Result2.Success(result.value)
        }
    }

    /**
     * Copies the parent shelf's title and id into the state and turns each child shelf into an
     * unselected chip with its image URLs.
     */
    private fun applyTaxonomyPayload(
        oldState: TaxonomyProductListScreenState,
        productListSearchArgs: TaxonomyProductListModel,
    ): TaxonomyProductListScreenState {
        return oldState.copy(
            title = productListSearchArgs.parent.title,
            taxonomyId = productListSearchArgs.parent.id,
            taxonomyItems = productListSearchArgs.children.map {
                TaxonomyFilterViewData(
                    id = it.id,
                    name = it.title,
                    images = it.images.toUrls(),
                    isSelected = false,
                )
            },
        )
    }

    /**
     * A page of products: appended as a page (and mapped to product cards); the filter groups keep
     * the selection, and the result count is the total the backend reports.
     */
    override fun TaxonomyProductListScreenState.applyResponse(response: ProductSearchResultModel): TaxonomyProductListScreenState {
        // The current selection is captured before the filter groups are replaced, so the new
        // groups from the response can be marked with it again.
        val selected = filters.selectedFilters().mapNameToValues()
        // Each response is added to the existing pages as one new page list, so page 0 then page 1
        // gives two pages rather than one merged list.
        val pagingState = filterState
            .appendPage(response as PageResponse<Any>) { pages, items -> pages + listOf(items) }
            .mapPagingResult()
        // The filter groups come fresh from each response, with the taxonomy group left out
        // according to hideTaxonomyFilter.
        return copy(
            pagingState = pagingState,
            filters = response.filters.map { it.toModelGroup(selected) }.excludeTaxonomy(hideFilter = hideTaxonomyFilter),
            resultCount = response.pageMetaData.totalElements?.toInt() ?: 0,
        )
    }

    /**
     * Base tracking always runs first; sponsored products are also reported to the service
     * platform in a coroutine.
     */
    override fun onProductClick(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        super.onProductClick(position, item, listName)
        val product = item.details
        if (product.isSponsored) {
            viewModelScope.launch {
                val taxonomyBreadcrumb = buildBreadcrumbPath(savedStateHandle)
                servicePlatformAnalyticsManager.trackSponsoredProductClick(
                    product,
                    taxonomyBreadcrumb.substringAfter("/"),
                    position,
                    listName,
                )
            }
        }
    }

    /**
     * Same flow as onProductClick, but it reports an add-to-cart event for sponsored products.
     */
    override fun onPlusClicked(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        super.onPlusClicked(position, item, listName)
        val product = item.details
        if (product.isSponsored) {
            viewModelScope.launch {
                val taxonomyBreadcrumb = buildBreadcrumbPath(savedStateHandle)
                servicePlatformAnalyticsManager.trackSponsoredProductAddToCart(
                    product,
                    taxonomyBreadcrumb.substringAfter("/"),
                    position,
                    listName,
                )
            }
        }
    }

    companion object {
        /**
         * Lives in the companion and takes the handle as a parameter, so it needs no instance
         * state.
         */
        private fun buildBreadcrumbPath(
            savedStateHandle: SavedStateHandle,
        ): String {
            val tierOne = savedStateHandle.get<String>(
                "taxonomyName",
            )?.toSlug()
            val tierTwo = savedStateHandle.get<String>(
                "subTaxonomyName",
            )?.toSlug()
            // Joins the slugs of the names that are present, so both give "tier/sub", one alone
            // gives just that slug, and neither gives an empty path.
            return listOfNotNull(tierOne, tierTwo).joinToString(separator = "/")
        }
    }
}
