package app.brand

import analytics3.AnalyticsTrackerWrapper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics8.ScreenViewProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.filter2.mapNameToValues
import app.filter2.selectedFilters
import app.filter2.toModelGroup
import app.filterable.BaseProductFilterViewModel
import app.filterable.ViewModelDependencies
import app.helpers.toSlug
import app.member.holder.IsLoggedOutUseCase
import app.navigation.NavigationRequest
import app.pages.mapping.PageViewDataMapper
import app.paging.PageResponse
import app.paging.PagingResult
import app.products.SearchProductsUseCase
import app.productsearch2.ProductFilterScreenFeatures
import app.search2.FilterType
import app.search2.ProductSearchResultModel
import app.search2.SearchOrigin
import app.tracking6.EventTracker
import app.ui.component.IntStateHolder
import app.util.result.ApiError
import app.brand.ui.BillywigVideoHandler
import app.brand.ui.DocumentLinkHandler
import app.brand.ui.ProductPositionHandler
import app.model.basket.LargeProductCard
import app.model.basket.ProductCardViewData
import app.navigation7.NavigationAction
import app.swipe.ItemRelativePosition
import arrow.core.Either
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.ZalbeBexViewDataComponent
import shop.viewdata.TaxonomyFilterViewData
import ixnobex.ComponentViewData
import ixnobex.ZalbeBexViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import productlist.SortOption
import productlist.toSortOptionViewData
import rensatia.GetZalbeBexUseCase
import result.Result2

/**
 * A brand's product page (the route brandSearch while PRODUCT_BRAND_PAGE is on; BrandPageFragment): the brand's
 * products page by page through [BaseProductFilterViewModel], searched with the brand filter, the deep link's or the
 * user's filters and the sort option. Stood nowhere: written from its state ([ProductBrandScreenState]) and the
 * arguments FragmentFactory.brandSearch gives ("product_brand", "searchFilter", "searchSortOption", "searchOrigin").
 * Above the products, the brand's CMS page ([getBrandPath], loaded as the flex page screen loads its page) as the
 * state's zalbeBexViewData, whose readers (app.brand.ui) track and navigate through the members below them.
 */
class ProductBrandViewModel(
    private val searchProductsUseCase: SearchProductsUseCase,
    override val eventTracker: EventTracker,
    private val savedStateHandle: SavedStateHandle,
    featureConfig: ProductFilterScreenFeatures,
    baseProductFilterViewModelDeps: ViewModelDependencies,
    private val zalbeBexUseCase: GetZalbeBexUseCase,
    internal val zalbeBexViewDataMapper: PageViewDataMapper,
    internal val featureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val isMemberLoggedOutUseCase: IsLoggedOutUseCase,
    private val analyticsManager: AnalyticsTrackerWrapper,
    private val variableColumnGridPresenter: IntStateHolder = IntStateHolder(),
) : BaseProductFilterViewModel<ProductBrandScreenState>(baseProductFilterViewModelDeps),
    ScreenViewProvider {

    private val brand: String = savedStateHandle.get<String>("product_brand").orEmpty()

    /** Read once, when the view model is made (as the flex page screen's flag). */
    internal val isBillywigVideoEnabled = featureFlagEnabledUseCase(FeatureFlag.BLUE_BILLYWIG_VIDEO)

    override val uiState: MutableStateFlow<ProductBrandScreenState> = run {
        // The sort option of the arguments is an index into all sort options; the first is the default.
        val initialSortOption = savedStateHandle.get<Int>("searchSortOption")
        MutableStateFlow(
            ProductBrandScreenState(
                PagingResult.NonDataState.Loading,
                emptyList(),
                null,
                0,
                SortOption.entries.mapIndexed { index, option -> option.toSortOptionViewData(index == (initialSortOption ?: 0)) },
                initialSortOption != null,
                featureConfig.getFilterScreenConfig(),
                null,
                null,
                savedStateHandle.get<SearchOrigin>("searchOrigin") ?: SearchOrigin.FallbackBrandpage,
                ZalbeBexViewData(emptyList(), false),
                brand,
                emptyList(),
            ),
        )
    }

    /** The brand's page path, e.g. "merk/ah-biologisch". */
    fun getBrandPath(): String = "merk/" + brand.toSlug()

    override val pageName: String get() = screenViewEvent.screenName

    override val screenViewEvent: NavigationRequest
        get() = NavigationRequest(getBrandPath())

    init {
        loadInitialPage()
        loadZalbeBex()
    }

    /** The brand's CMS page (header, banners, lanes); a page that fails to load leaves the products alone. */
    private fun loadZalbeBex() {
        viewModelScope.launch(Dispatchers.Default) {
            val page = runCatching { zalbeBexUseCase(getBrandPath()) }.getOrNull() ?: return@launch
            val viewData = zalbeBexViewDataMapper.mapPage(
                page,
                getBrandPath(),
                variableColumnGridPresenter.flow.value,
                !isMemberLoggedOutUseCase.isLoggedOut(),
                isBillywigVideoEnabled,
                false,
                getBrandPath(),
            )
            uiState.update { it.copy(zalbeBexViewData = viewData) }
        }
    }

    /** A CMS component's click (the article's shown component), tracked. */
    fun onComponentClick(component: ComponentViewData, documentUUID: String) {
        analyticsManager.onComponentClick(component, documentUUID)
    }

    /** An article's link, tracked (the screen then opens it). */
    fun onArticleLinkClick(documentUUID: String, referrerName: String?, featuredContentReferrerName: String?, link: String) {
        analyticsManager.onArticleLinkClick(documentUUID, referrerName, featuredContentReferrerName, link)
    }

    override fun getSavedStateHandle(): SavedStateHandle = savedStateHandle

    override suspend fun doRequest(page: Int): Result2<ApiError, ProductSearchResultModel> {
        val state = uiState.value
        val selectedFilters = state.filters.selectedFilters().mapNameToValues()
        // While the user has no filter selected, the deep link's filters are used; the brand always bounds the search.
        val filters = (if (selectedFilters.isEmpty()) getQueryParams() else selectedFilters)
            .let { if (brand.isEmpty() || FilterType.BRAND.id in it) it else it + (FilterType.BRAND.id to listOf(brand)) }
        val result = searchProductsUseCase(
            SearchProductsUseCase.Request(
                filterOptions = filters,
                sortOn = state.sortOptions.firstOrNull { it.isSelected }?.rawName,
                size = 30,
                page = page,
            ),
        ).first()
        return when (result) {
            is Either.Left -> Result2.Failure(result.value)
            is Either.Right -> Result2.Success(result.value)
        }
    }

    /**
     * A page of products: appended as a page (and mapped to product cards); the filter groups keep the selection (the
     * brand's own group is left out: every result has it), and the result count is the total the backend reports.
     */
    override fun ProductBrandScreenState.applyResponse(response: ProductSearchResultModel): ProductBrandScreenState {
        val selected = filters.selectedFilters().mapNameToValues()
        val pagingState = filterState
            .appendPage(response as PageResponse<Any>) { pages, items -> pages + listOf(items) }
            .mapPagingResult()
        return copy(
            pagingState = pagingState,
            filters = response.filters.filter { it.id != FilterType.BRAND.id }.map { it.toModelGroup(selected) },
            resultCount = response.pageMetaData.totalElements?.toInt() ?: 0,
        )
    }

    /** A CMS page button's link; a web address opens outside the app, after the warning. */
    fun onZalbeBexButtonClicked(link: String, isLoggedOut: Boolean) {
        events.post(NavigationAction.ZalbeBexButtonLink(link, link.startsWith("http://") || link.startsWith("https://")))
    }

    /** An article's link on the CMS page: tracked, then opened. */
    fun onArticleLinkClicked(documentUUID: String, referrerName: String?, featuredContentReferrerName: String?, link: String) =
        DocumentLinkHandler(this)(documentUUID, referrerName, featuredContentReferrerName, link)

    /** The CMS page's cookie settings link: the privacy consent dialog. */
    fun onCookieConsentClicked() {
        events.post(NavigationAction.PrivacyConsentDialog)
    }

    fun onYoutubePlayerClicked(link: String) {
        events.post(NavigationAction.YoutubePlayer(link))
    }

    fun onSelnoRixPlayerClicked(link: String, autoplay: String?) = BillywigVideoHandler(this)(link, autoplay.orEmpty())

    /** A rich content lane's tap: its sheet. */
    fun onRichContentClicked(position: ItemRelativePosition, lane: ZalbeBexRichContentLaneViewData) =
        ProductPositionHandler(this)(position, lane)

    /** A CMS component shown on screen, tracked as an impression on this page. */
    fun onZalbeBexComponentShown(component: ZalbeBexViewDataComponent, position: ItemRelativePosition) {
        analyticsManager.onComponentImpression(component, position, pageName)
    }

    /** An article's component shown, tracked as the brand's CMS page tracks it. */
    fun trackZalbeBexArticleImpression(component: ComponentViewData, documentUUID: String) = onComponentClick(component, documentUUID)

    fun onProductClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        onProductClick(position, item, listName)

    fun onChooseAlternativeClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        onShowAlternativesClick(position, item, listName)

    /** A CMS product lane's card shown: bound as a result card is. */
    fun onProductImpression(position: ItemRelativePosition, card: LargeProductCard) = onItemBound(card)

    /** A result shown on screen. */
    fun onItemRendered(item: Any) = onItemBound(item)

    /** Drops the shown snackbar message. */
    fun onSnackBarDismissed() = uiState.update { it.copy(snackBarMessageViewData = null) }

    /** A taxonomy chip's tap: the chip is selected, or no longer selected. */
    fun onTaxonomyFilterClicked(filter: TaxonomyFilterViewData) = uiState.update { state ->
        state.copy(taxonomyFilters = state.taxonomyFilters.map { if (it.id == filter.id) it.copy(isSelected = !it.isSelected) else it })
    }
}
