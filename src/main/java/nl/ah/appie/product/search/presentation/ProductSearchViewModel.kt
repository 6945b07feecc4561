/*
 * Runs the product search screen on top of a shared product list view model. It turns typed
 * queries into searches or suggestion lookups, fetches result pages, and adds banner ads, taxonomy
 * badges, a similar-products section, an optional shoppable-item header and a missing-product
 * feedback row. setQuery either submits a new search or, in regular-search mode, fetches
 * suggestions, and it saves longer queries after a pause. getProducts fetches a page, starts ad
 * loading and rebuilds the badges; mapItems then builds the visible list, and onAdsUpdated
 * reinserts ads that arrive later. isRegularSearch and isSuggestionSelected are set by setQuery
 * and read across search, click and visibility logic.
 */
package nl.ah.appie.product.search.presentation

import adconsent.AdConsentChecker
import admodel.Ad
import adui.AdItem
import androidx.compose.ui.platform.t0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import catalog.BonusProduct
import catalog.ExperimentChecker
import catalog.SearchTracking
import catalog.SiteSpectKeys
import com.eldevex.albertheijn.R
import common.FeatureToggles
import common.ProductFetchUseCase
import common.RecentSearchesProvider
import dispatchers.AppDispatchers
import dispatching.MainDispatcherProvider
import errors.ExceptionHandler
import experimentdefs.Experiments
import featuretoggles.FeatureToggle
import feedback.MissingProductFeedbackItem
import flags.ExperimentFlags
import flags.FlagProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import listui.ListController
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.util.network.ConnectionMonitor
import productlist.ProductListViewModel
import productmodel.ProductItem
import productmodel.ShoppableItemSource
import querytext.QueryUtils
import searchargs.ProductSearchSortOptions
import searchargs.ShoppableSearchArgs
import searchevents.SortByEvent
import searchmodel.Filter
import searchmodel.ProductsResponse
import searchmodel.SearchRequest
import searchmodel.SelectedFilters
import searchmodel.SortOption
import searchmodel.Suggestion
import searchquery.ProductSearchQueryRepository
import searchsource.SearchRepository
import searchtracking.ProductSearchTracker
import shoppable.ShoppableItemRepository
import shoppablemodel.ShoppableItem
import similarproducts.SimilarProductsRepository
import similarproductsui.SimilarProductsSection
import sortui.SortOptions
import sponsored.SponsoredProductTracker
import sponsoredevents.SponsoredProductClickEvent
import statehandling.StateHolder
import suggestionevents.SuggestionClickedEvent
import suggestiontracking.SuggestionLabelProperty
import suggestiontracking.SuggestionQueryProperty
import taxonomy.TaxonomyBadge
import taxonomy.TaxonomyBadgeItem
import textresource.TextResource
import trackingproperties.CategoryProperty
import validity.DataValidity
import viewstate.Loaded
import viewstate.isSuccess

/**
 * Parameters marked val are kept as properties. The rest go to the base class, except
 * recentSearchesProvider, which only seeds recent searches in init.
 */
class ProductSearchViewModel(
    val productSearchTracker: ProductSearchTracker,
    val searchRepository: SearchRepository,
    val productItemMapper: AdConsentChecker,
    val productFetchUseCase: ProductFetchUseCase,
    val productByIdRepository: BonusProduct,
    val similarProductsUseCase: ShoppableItemRepository,
    val appConfig: SimilarProductsRepository,
    val featureToggles: FeatureToggles,
    val settings: t0_2,
    val productSearchQueryRepository: ProductSearchQueryRepository,
    val savedStateHandle: SavedStateHandle,
    val adLoader: SponsoredProductTracker,
    val searchTracking: SearchTracking,
    val experimentFlags: ExperimentFlags,
    stateHolder: StateHolder,
    connectionMonitor: ConnectionMonitor,
    dataValidity: DataValidity,
    recentSearchesProvider: RecentSearchesProvider,
    epoxyController: ListController,
    prilaNixKeys: SiteSpectKeys,
    experimentChecker: ExperimentChecker,
    flagProvider: FlagProvider,
    exceptionHandler: ExceptionHandler,
    mainDispatcher: MainDispatcherProvider,
) : ProductListViewModel(
    stateHolder,
    epoxyController,
    flagProvider,
    exceptionHandler,
    experimentFlags,
    productSearchTracker,
    prilaNixKeys,
    experimentChecker,
    connectionMonitor,
    dataValidity,
    mainDispatcher,
) {

    /**
     * True in global search when a suggestions-list experiment is active and the user is typing
     * rather than picking. In that mode setQuery shows suggestions instead of submitting, and
     * isContentVisible counts the content as visible. Sort actions and every item click reset it.
     */
    var isRegularSearch = false
    /**
     * Records whether the last setQuery came from a picked suggestion or badge. performSearch then
     * skips its short-query rewrite, so the picked text is searched as it is.
     */
    var isSuggestionSelected = false
    /**
     * Column count read by insertAds; while it is null, no ads are inserted.
     */
    var adPosition: Int? = null
    /**
     * getProducts cancels this before starting a new ad fetch, so only the latest fetch posts ads.
     */
    var adLoadJob: Job? = null
    var productFlow: Flow<List<Ad>>? = null
    /**
     * Cancelled before each new suggestion fetch, so results for an older query can't replace
     * newer ones.
     */
    var suggestionJob: Job? = null
    /**
     * Loaded at most once from the screen arguments; mapItems puts it first in the list as a
     * header.
     */
    var currentProduct: ShoppableItem? = null
    /**
     * getProducts compares this against badge ids to mark a badge selected when the badge has no
     * override.
     */
    var preselectedProductId: Long? = null
    /**
     * Replaced or cleared on every fetch by loadSimilarProductsIfNeeded and appended by mapItems.
     */
    var similarProductsSection: SimilarProductsSection? = null

    override val sortOptions: SortOptions = ProductSearchSortOptions()
    override val pageSize: Int = 3
    override val isFilterable: Boolean = true
    override val screenName: String = "product search"

    /**
     * The first and last entries become the two banner ads, so a one-element list fills both slots
     * with the same ad.
     */
    var adsLiveData = MutableLiveData<List<Ad>>()
    val taxonomyLiveData = MutableLiveData<List<TaxonomyBadgeItem>>()
    val taxonomyData: LiveData<List<TaxonomyBadgeItem>> = taxonomyLiveData
    /**
     * Written with postValue from the IO fetch and with value when cleared on the main thread.
     */
    val suggestionsLiveData = MutableLiveData<List<Any>>()

    override var pendingScrollIndex: Int = -1

    /**
     * Seeds recent searches, starts the shoppable-item load, and switches gridMode to 1 when
     * either top-suggestion experiment is active.
     */
    init {
        recentSearchesLiveData().value = recentSearchesProvider.recentSearches()
        viewModelScope.launch { loadShoppableItem() }
        if (experiments.isActive(Experiments.SearchSuggestions.topSuggestion) ||
            experiments.isActive(Experiments.SearchSuggestions.suggestionsListAndTopSuggestion)
        ) {
            gridMode = 1
        }
    }

    /**
     * The item id is read only when the arguments' source is a ShoppableItemSource. A
     * RequestException leaves currentProduct null, so no header is shown.
     */
    private suspend fun loadShoppableItem() {
        val args = savedStateHandle.get<ShoppableSearchArgs>("elleDorArgs")
        val shoppableId = (args?.source as? ShoppableItemSource)?.id
        if (currentProduct != null || shoppableId == null) return
        currentProduct = try {
            similarProductsUseCase.getShoppableItem(shoppableId)
        } catch (e: RequestException) {
            null
        }
    }

    /**
     * Applying filters here only resyncs which taxonomy badges appear selected.
     */
    override fun onFiltersApplied(filters: SelectedFilters) {
        updateTaxonomySelection(filters)
    }

    override fun onSortDismissed() {
        isRegularSearch = false
    }

    override fun onSortSelected(sortOption: SortOption) {
        productSearchTracker.analytics.track(SortByEvent(sortOption.key))
        isRegularSearch = false
    }

    /**
     * A query of four characters or fewer is rewritten to the top suggestion while a
     * top-suggestion experiment is active, unless it came from a picked suggestion. For example, a
     * typed "milk" goes through performSearchUsingSuggestion, while "apple" goes straight to the
     * base search.
     */
    override suspend fun performSearch(request: SearchRequest) {
        val isOptimalQuery = request.query.length <= 4 && !isSuggestionSelected &&
            listOf(
                Experiments.SearchSuggestions.topSuggestion,
                Experiments.SearchSuggestions.suggestionsListAndTopSuggestion
            ).any { experiments.isActive(it) }
        if (isOptimalQuery) {
            performSearchUsingSuggestion(request)
        } else {
            super.performSearch(request)
        }
    }

    /**
     * There are three outcomes. A changed query outside regular-search mode clears the badges and
     * submits with empty filters. In regular-search mode the base query is updated and suggestions
     * are fetched. An unchanged query outside that mode submits nothing. Any of these may still
     * save the query.
     */
    override fun setQuery(query: String, isSuggestionSelected: Boolean) {
        this.isSuggestionSelected = isSuggestionSelected
        isRegularSearch = isGlobalSearch() && !this.isSuggestionSelected &&
            listOf(
                Experiments.SearchSuggestions.suggestionsList,
                Experiments.SearchSuggestions.suggestionsListAndTopSuggestion
            ).any { experiments.isActive(it) }
        val doesNotHaveProductsLoaded = currentQuery() != query && !isRegularSearch
        if (doesNotHaveProductsLoaded) {
            taxonomyLiveData.value = emptyList()
            submitQuery(query, SelectedFilters())
        } else if (isRegularSearch) {
            super.setQuery(query, isSuggestionSelected)
            // Drops the previous suggestion fetch before a new one starts.
            suggestionJob?.cancel(null)
            if (query.isNotEmpty()) {
                suggestionJob = viewModelScope.launch(AppDispatchers.io) {
                    suggestionsLiveData.postValue(searchRepository.getSearchSuggestions(query))
                }
            } else {
                // An empty query clears suggestions at once, without a network call.
                suggestionsLiveData.value = emptyList()
            }
        }

        // Queries whose sanitized form is under two characters are never saved.
        if (QueryUtils.sanitize(query, 2).length >= 2) {
            // Cancelling restarts the one-second wait on each call, so only the last query of a
            // typing burst reaches the repository.
            saveQueryJob?.cancel(null)
            // Only persist the query once the user stopped typing for a second
            saveQueryJob = viewModelScope.async {
                delay(1000L)
                productSearchQueryRepository.saveQuery(query)
            }
        }
    }

    /**
     * Works only on a Loaded state. It copies the items, strips the old ad slots, inserts the
     * current ads and republishes; any other state is left alone.
     */
    override fun onAdsUpdated() {
        val state = productsState.value as? Loaded
        if (state != null) {
            val items = state.data.toMutableList()
            reinsertAds(items)
            productsState.value = Loaded(items)
        }
    }

    override suspend fun getProducts(
        query: String,
        filters: List<Filter>,
        sortBy: String?,
        page: Int?,
        pageSize: Int?,
    ): ProductsResponse {
        // Only the first emission of the search flow is used for this page.
        val response = productByIdRepository.searchProducts(
            query,
            filters,
            sortBy,
            page,
            pageSize,
            isProductSearch = true
        ).first()
        // Runs before mapItems, so the similar-products section is ready when the list is built.
        loadSimilarProductsIfNeeded(response)
        // Ads are fetched only for a non-empty result. The fetch runs on IO and posts to
        // adsLiveData, which fires onAdsUpdated-driven reinsertion rather than blocking this
        // return.
        if (shouldShowAdBanners() && response.products.isNotEmpty()) {
            val targeting = response.adTargeting
            if (shouldShowAdBanners() && !isInErrorState()) {
                adLoadJob?.cancel()
                adLoadJob = viewModelScope.launch(AppDispatchers.io) {
                    adsLiveData.postValue(productFetchUseCase.getAds(targeting, query))
                }
            }
        }
        // An override taken from the previous badge list wins. Otherwise a badge is selected only
        // when its id equals preselectedProductId. For example, a previous badge 12 with
        // overrideSelected true stays selected even if the preselected id is 7.
        val mappedBadges = response.taxonomies.map { taxonomyBadge ->
            val overrideSelected = taxonomyData.value?.firstOrNull { it.id == taxonomyBadge.id }?.overrideSelected
            val selected = overrideSelected ?: (preselectedProductId?.equals(taxonomyBadge.id) ?: false)
            TaxonomyBadgeItem(taxonomyBadge.id, taxonomyBadge.name, taxonomyBadge.productCount, selected)
        }
        // Uses value rather than postValue, so this step must run on the main thread.
        taxonomyLiveData.value = mappedBadges
        return response
    }

    /**
     * Any click leaves regular-search mode first. Suggestion and badge clicks then call setQuery
     * as a picked query, which submits a search when the query changed.
     */
    override fun onItemClicked(item: Any, position: Int) {
        isRegularSearch = false
        when (item) {
            is AdItem -> {
                productSearchTracker.trackAdClicked(item, position)
                item.ad?.let { events.value = ProductListViewModel.Event.OpenAd(it) }
            }

            is Suggestion -> {
                setQuery(item.query, true)
                val category = item.category?.takeIf { !it.isBlank() }
                productSearchTracker.analytics.track(
                    SuggestionClickedEvent(
                        item.query,
                        "DEFAULT : Producten : $position. ${item.query}",
                        listOfNotNull(
                            category?.let { CategoryProperty(it) },
                            SuggestionQueryProperty(item.query),
                            SuggestionLabelProperty("DEFAULT : Producten : $position. ${item.query}")
                        ),
                        item.category
                    )
                )
            }

            is TaxonomyBadge.SelectedBadge -> {
                productSearchTracker.trackBadgeSelected()
                setQuery(item.query, true)
            }

            is TaxonomyBadge.NonSelectedBadge -> {
                setQuery(item.query, true)
            }

            is ShoppableItem -> {
                events.value = ProductListViewModel.Event.OpenShoppableItem(item)
            }

            is ProductItem -> {
                // A sponsored product records a click payload tagged "productSearch" before the
                // base class handles the click.
                if (item.isSponsored) {
                    adLoader.analytics.track(
                        SponsoredProductClickEvent(
                            adLoader.createClickPayload(item, searchContext(), position, "productSearch")
                        )
                    )
                }
                super.onItemClicked(item, position)
            }

            else -> super.onItemClicked(item, position)
        }
    }

    /**
     * The order is header, then products with ads, then the similar section, then feedback. The
     * feedback row is added when the toggle is enabled and either no filters are set or no
     * products came back. Ads used here are whatever adsLiveData holds at mapping time.
     */
    override fun mapItems(productsItems: List<Any>, response: ProductsResponse): List<Any> {
        if (response.products.isEmpty()) {
            productSearchTracker.trackNoResults(pageSize)
        }
        val header: List<Any> = listOfNotNull(currentProduct)
        val itemsList = productsItems.toMutableList()
        insertAds(itemsList, currentQuery(), adsLiveData.value?.firstOrNull(), adsLiveData.value?.lastOrNull())
        val products = response.products
        similarProductsSection?.let { itemsList.add(it) }
        if (!(currentFilters != null && products.isNotEmpty() ||
                !featureToggles.isEnabled(FeatureToggle.MISSING_PRODUCT_FEEDBACK))
        ) {
            itemsList.add(MissingProductFeedbackItem(currentQuery(), products.isEmpty()))
        }
        return header + itemsList
    }

    override fun onCleared() {
        // Stops a pending delayed save so the query is not stored after the screen is gone.
        saveQueryJob?.cancel()
        super.onCleared()
    }

    /**
     * The second index is counted after the first ad is placed, and both indices are capped at the
     * list end. With 2 columns and 5 products, the first ad goes to index 2, making 6 items, and
     * the second target of 9 falls back to 6, the end. With 3 columns the targets are 3 and 10.
     * With 1 column they are 2 and 10, or 3 and 11 when the flag is on. A null ad still adds an
     * AdItem slot. The list is changed in place and returned.
     */
    fun insertAds(items: MutableList<Any>, query: String, firstAd: Ad?, secondAd: Ad?): List<Any> {
        if (items.isNotEmpty() && !query.isBlank() && shouldShowAdBanners()) {
            val columns = adPosition
            if (columns != null) {
                val size = items.size
                // A single column grid places the first ad a bit lower
                val firstIndex = if (columns == 1) {
                    if (experimentFlags.isEnabled()) 3 else 2
                } else {
                    columns
                }
                items.add(if (size > firstIndex) firstIndex else size, AdItem(firstAd))
                val newSize = items.size
                val secondIndex = if (columns != 1) {
                    (if (columns != 2) columns * 3 else columns * 4) + 1
                } else if (experimentFlags.isEnabled()) {
                    11
                } else {
                    10
                }
                items.add(if (newSize > secondIndex) secondIndex else newSize, AdItem(secondAd))
            }
        }
        return items
    }

    fun hasTaxonomyBadges(): Boolean = !taxonomyData.value.isNullOrEmpty() && isSearchActive()

    /**
     * A missing showAdBanners argument counts as true; all three checks must pass.
     */
    fun shouldShowAdBanners(): Boolean =
        (savedStateHandle.get<Boolean>("showAdBanners") ?: true) &&
            productItemMapper.consentRepository.currentConsent().settings.isAdsAllowed() &&
            settings.i()

    /**
     * Emits one list. Any error is swallowed, so the flow completes without a value and
     * firstOrNull yields null.
     */
    fun suggestionsFlow(query: String, limit: Int): Flow<List<Suggestion>?> =
        flow { emit(searchRepository.getSuggestions(query, limit)) }
            .debounce(50L)
            .catch { }

    override fun isExperimentEnabled(): Boolean =
        experiments.isActive(Experiments.ProductSearchLayout.enabled)

    /**
     * Loads only when the experiment is on, on the first page, with no active filters, exactly one
     * page and a total that isn't zero. A null pageCount fails the one-page check, while a null
     * total passes. A null or empty result clears the section.
     */
    suspend fun loadSimilarProductsIfNeeded(response: ProductsResponse) {
        val pagination = response.pagination
        val shouldLoad = experiments.isActive(Experiments.SimilarProducts.enabled) &&
            isFirstPage() && !hasActiveFilters() &&
            pagination.pageCount?.toInt() == 1 &&
            pagination.totalItems?.toInt() != 0
        if (!shouldLoad) {
            similarProductsSection = null
            return
        }
        val similarProducts = appConfig.getSimilarProducts(response.products.map { it.productId }).first()
        similarProductsSection = if (similarProducts.isNullOrEmpty()) {
            null
        } else {
            SimilarProductsSection(TextResource(R.string.similar_products_header), similarProducts)
        }
    }

    /**
     * Falls back to the original request when no suggestion comes back, including after a
     * swallowed error.
     */
    suspend fun performSearchUsingSuggestion(request: SearchRequest) {
        val suggestions = suggestionsFlow(request.query, 1).firstOrNull()
        val optimalQuery = suggestions?.firstOrNull()?.query
        val updatedQuery = if (optimalQuery != null) request.copy(query = optimalQuery) else request
        super.performSearch(updatedQuery)
    }

    /**
     * Badge ids are compared as strings with the filter values, so badge 42 is selected by a
     * taxonomy filter value of "42". If there is no badge list yet, it stays null.
     */
    fun updateTaxonomySelection(filters: SelectedFilters) {
        val selectedTaxonomies = filters.getFilters("taxonomy")
        taxonomyLiveData.value = taxonomyData.value?.map { badge ->
            badge.copy(overrideSelected = selectedTaxonomies.any { it.value == badge.id.toString() })
        }
    }

    fun reinsertAds(items: MutableList<Any>): List<Any> {
        // Removing the existing ad slots first keeps repeated calls from stacking extra ads.
        items.removeAll { it is AdItem }
        insertAds(items, currentQuery(), adsLiveData.value?.firstOrNull(), adsLiveData.value?.lastOrNull())
        return items
    }

    /**
     * Searching is global only when no arguments were stored under "elleDorArgs".
     */
    override fun isGlobalSearch(): Boolean =
        savedStateHandle.get<ShoppableSearchArgs>("elleDorArgs") == null

    override fun isContentVisible(): Boolean = hasResults() || isRegularSearch || hasTaxonomyBadges()

    /**
     * Requires no error, an active search and a successful state. A Loaded list holding just one
     * MissingProductFeedbackItem gives false, while a single product gives true.
     */
    override fun hasResults(): Boolean {
        val isSuccess = productsState.value.isSuccess()
        if (!isInErrorState() && isSearchActive() && isSuccess) {
            val state = productsState.value
            // A result list holding only the feedback item counts as no results
            val onlyFeedbackItem = if (state is Loaded && state.data.size == 1) {
                val feedbackItems = (state as? Loaded)?.data?.filterIsInstance<MissingProductFeedbackItem>()
                !feedbackItems.isNullOrEmpty()
            } else {
                false
            }
            if (!onlyFeedbackItem) {
                return true
            }
        }
        return false
    }
}
