package app.filterable

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import checkout.CheckoutViewModel
import app.util.result.ApiError as RequestError
import kotlinx.coroutines.Dispatchers
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry
import app.models.FavoritesResult
import filter.FilterGroup
import app.helpers.indexOfFirstOrNull
import app.helpers.moveItem
import app.label.text.ResourceString
import app.model.basket.ProductCardViewData
import app.search2.ProductSearchResultModel
import app.search2.SearchArgs
import app.checkout7.Product2 as Product
import app.navigation7.NavigationAction
import app.paging.EitherPaginator
import app.paging.PagingData
import app.paging.PagingResult
import app.paging.PagingStateOps
import app.cart.ui.CartItemActions
import app.filter.model.AnalyticsExtraMetaData
import app.search.mapping.toSearchFilters
import productcard.ResponsiveProductCardViewDataMapperParams
import app.screen.ProductFilterScreenActions
import search.analytics.SearchAnalyticsResultScreenConfig
import app.settings.SnackbarData
import app.swipe.ItemRelativePosition
import app.util.flow.SingleLiveEventFlow
import result.Result2
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base view model for filterable, paginated product lists. Pages are requested with [doRequest]
 * and products are mapped to product cards before they are shown.
 * */
@Suppress("TooManyFunctions", "UNCHECKED_CAST")
abstract class BaseProductFilterViewModel<T : BaseProductFilterScreenState>(
    baseProductFilterViewModelDeps: ViewModelDependencies
) : CheckoutViewModel<T>(),
    ProductFilterScreenActions,
    ViewModelDependencies by baseProductFilterViewModelDeps,
    PagingStateOps<Any, RequestError, Product, ProductSearchResultModel>,
    CartItemActions by baseProductFilterViewModelDeps.productFilterRepository {

    val events = SingleLiveEventFlow<NavigationAction>()

    /** Counts a visit of the variation of [experiment] this device is assigned to. */
    protected fun countCampaignVisit(experiment: Experiment) {
        viewModelScope.launch { shoppingListRepository(experiment) }
    }

    /** The screen's state, read only. */
    val screenState: StateFlow<T>
        get() = uiState

    /** The screen's state (a screen may hold it under this name and give it as [uiState]). */
    open val viewState: MutableStateFlow<T>
        get() = uiState
    private val jobs = mutableMapOf<String, Job>()

    /** Primary data source of items, paginated by [EitherPaginator] with pages from [doRequest]. */
    private val pager: EitherPaginator<Product, RequestError, ProductSearchResultModel> = EitherPaginator(
        ::onLoadStarted,
        ::doRequest,
        ::handleLoadResponse,
        ::onError
    )

    /**
     * Any removal or update of items reloads from the first page, so positions and counts are
     * rebuilt rather than patched in place. The collectors run for the life of viewModelScope.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            // The card actions' list signal replays the list it holds on subscription (the home feed
            // loads on it); that is no removal, and it came before the subclass's state exists.
            observeRemovedItems().drop(1).collect { loadInitialPage() }
        }
        viewModelScope.launch(Dispatchers.Default) {
            observeUpdatedItems().collect { loadInitialPage() }
        }
        // A product kept for favouriting while logged out opens the favourites sheet once the member signs in.
        viewModelScope.launch { StateObserverCoroutine(this@BaseProductFilterViewModel)() }
    }

    open fun getQueryParams(): Map<String, List<String>> = CheckoutViewModel.toMessage(
        getSavedStateHandle()
    )

    /**
     * Loads the next page, if there is one, after an optional delay. A running search job is
     * cancelled first.
     * */
    fun loadNextItems(delayMillisLoadStart: Long = 0L) {
        // With no next page key nothing happens: no state change, and any running search job keeps
        // running.
        uiState.value.filterState.nextKey()?.let { nextKey -> synchronized(jobs) {
            jobs[JOB_SEARCH_KEY]?.cancel()
            jobs[JOB_SEARCH_KEY] = viewModelScope.launch(Dispatchers.Default) {
                uiState.update { it.copyState<T>(filterState = it.filterState.toLoading()) }
                (if (delayMillisLoadStart > 0) delay(delayMillisLoadStart) else Unit)

                pager.loadNextItems(nextKey)
            }
        } }
    }

    /**
     * Applies a loaded response to the screen state. Returns the state unchanged by default.
     * */
    open fun T.applyResponse(
        response: ProductSearchResultModel
    ): T = this

    /**
     * Requests the given page.
     * */
    abstract suspend fun doRequest(page: Int): Result2<RequestError, ProductSearchResultModel>


    /**
     * Hook to change the mapped items of a page. Returns them unchanged by default.
     * */
    open fun <T> List<T>.transformItems(): List<T> = this

    /**
     * The search args are read at mapping time, so items carry the args current when the page is
     * mapped, not when it was requested.
     */
    private fun <T> mapPagingState(
        d: PagingResult.DataState<T, RequestError>
    ): PagingData<T> = d.data.copy(
        pages = d.data.pages.map { page ->
            mapItems(
                page,
                uiState.value.searchArgs
            ).transformItems()
        }
    )

    /**
     * Hook for a single item. Does nothing by default.
     * */
    open fun onItemBound(item: Any) {}

    fun reloadPages(): Unit = synchronized(jobs) {
        jobs[JOB_SEARCH_KEY]?.cancel()
        jobs[JOB_SEARCH_KEY] = viewModelScope.launch {
            pager.loadNextItems(0)
        }
    }

    /**
     * Puts the error into the paging state and resets the filter state's count.
     * */
    open fun onError(error: RequestError) {
        // The paging state is taken from readState() rather than from the lambda's state;
        // selectedCount drops to 0 because a failed load has no result count to show.
        uiState.update {
            it.copyState<T>(
                filterState = uiState.value.filterState.withError(error),
                state = it.copy<T>(selectedCount = 0)
            )
        }
    }


    /**
     * Maps the items of a paging state that holds data; other states are returned as they are.
     * */
    fun <T> PagingResult<T, RequestError>.mapPagingResult(): PagingResult<T, RequestError> = when (this) {
        is PagingResult.DataState.Idle -> {
            // Only data-holding states are rebuilt with mapped items; the error of ErrorWithData
            // is carried over unchanged.
            PagingResult.DataState.Idle(
                mapPagingState(
                    this as PagingResult.DataState<T, RequestError>
                )
            )
        }

        is PagingResult.DataState.Error -> {
            PagingResult.DataState.Error(
                mapPagingState(
                    this as PagingResult.DataState<T, RequestError>
                ),
                error
            )
        }

        else -> this
    }

    /**
     * Maps products and product cards to product card view data. Other items are kept.
     * */
    private fun <T> mapItems(
        list: List<T>,
        searchArgs: SearchArgs
    ): List<T> = list.mapTo(ArrayList<Any?>(list.size)) { modelPosition ->
        when (modelPosition) {
            is Product -> {
                // Raw products get fresh analytics metadata from the current search args, while
                // existing product cards keep their own metadata and are only re-mapped with the
                // current playlist name.
                val analyticsExtraMetaData = AnalyticsExtraMetaData(searchArgs.toSearchFilters(), null)
                productCardMapper!!.map(
                    ResponsiveProductCardViewDataMapperParams(
                        modelPosition,
                        pageName,
                        analyticsExtraMetaData
                    )
                )
            }

            is ProductCardViewData -> productCardMapper!!.map(
                ResponsiveProductCardViewDataMapperParams(
                    modelPosition.originalProduct,
                    pageName,
                    modelPosition.analyticsExtraMetaData
                )
            )

            else -> modelPosition
        }
    }.finalizeItems() as List<T>

    /**
     * Hook for the mapped items of a page. Returns them unchanged by default.
     * */
    @Suppress("UNCHECKED_CAST")
    open fun ArrayList<Any?>.finalizeItems(): Collection<Any?> = finalizeItems(this as ArrayList<Any>)

    /**
     * Hook for the mapped items of a page, as a list. Returns them unchanged by default.
     * */
    open fun finalizeItems(list: ArrayList<Any>): List<Any> = list

    open fun onViewAttached() = Unit

    /** Cancels a running or pending page load, so it writes nothing into the state. */
    protected fun cancelSearch() {
        jobs[JOB_SEARCH_KEY]?.cancel()
    }

    /**
     * Cancels a running search, shows the loading state and loads the first page.
     * */
    override fun loadInitialPage(): Unit = synchronized(jobs) {
        // Cancelling before relaunch keeps one search job under JOB_SEARCH_KEY, so a stale first
        // page cannot overwrite the newer request's results (the item signals call this from worker threads).
        jobs[JOB_SEARCH_KEY]?.cancel()
        uiState.update {
            it.copyState<T>(
                filterState = PagingResult.NonDataState.Loading
            )
        }
        // The job is stored under the same key as loadNextItems, so a later next-page load or a
        // new initial load cancels this one.
        jobs[JOB_SEARCH_KEY] = viewModelScope.launch(Dispatchers.Default) {
            // Page keys start at 0; the pager requests this page through doRequest.
            pager.loadNextItems(0)
        }
    }

    override fun applyTextFilter(filterValue: String) {
        val filters = uiState.value.filters
        navigation
            .trackFilterValue(
                filterValue,
                filters,
                uiState.value.searchArgs
            )
    }

    /**
     * Tracks whether a search filter is saved, together with the current [SearchArgs].
     * */
    fun saveSearchFilter() {
        // The flag reports whether the saved state handle holds the search filter key at all,
        // regardless of its value.
        navigation
            .trackResultScreen(
                SearchAnalyticsResultScreenConfig(
                    getSavedStateHandle().contains(KeySearchFilter),
                    uiState.value.searchArgs,
                    emptyList(),
                    emptyList()
                )
            )
    }

    private suspend fun handleLoadResponse(response: ProductSearchResultModel) {
        // A load that loadInitialPage cancelled (a newer one replaced it) writes nothing, also when it was past its last
        // suspension point: checked under loadInitialPage's lock.
        val job = currentCoroutineContext().job
        synchronized(jobs) { if (job.isActive) uiState.update { it.applyResponse(response) } }
    }

    open fun onLoadStarted() = Unit

    fun onSearchResult(result: FavoritesResult) {
        // Any result other than SuccessResult is shown as a failure with a fixed message.
        uiState.update {
            it.copyState<T>(
                sortOrder = if (result is FavoritesResult.SuccessResult) {
                    SnackbarData.Success(ResourceString(result.successMessage, null))
                } else {
                    SnackbarData.Failure(
                        message = ResourceString(R.string.failed_to_add_favorites, null),
                        iconRes = R.drawable.ic_close_white
                    )
                }
            )
        }
    }

    override fun List<FilterGroup>.reorderFilters(): List<FilterGroup> {
        // With no pinned group the list is returned as is, the same instance.
        val index = indexOfFirstOrNull { it.isPinned } ?: return this
        // The first pinned group moves to index 1, not 0, so the group already at the front keeps
        // its place. For groups [A, B, P, C] with P pinned, the result is [A, P, B, C].
        return ArrayList(this).also { it.moveItem(index, 1) }.toList()
    }

    override fun onProductClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productFilterRepository.addToCart(position, item, listName)
        viewModelScope.launch {
            events.post(NavigationAction.ProductDetails2(item.originalProduct, uiState.value.searchArgs))
        }
    }

    override fun onMinusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productFilterRepository.removeFromCart(position, item, listName)
    }

    override fun onShowAlternativesClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productFilterRepository.swapAlternative(position, item, listName)
        val product = item.originalProduct
        val searchArgs = uiState.value.searchArgs
        // A missing assignment gives a null variant, which is still passed on to the navigation
        // action.
        val variant = assignmentsUseCase().value
            .findVariationGroupForCampaign(ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens)?.id
        // Unlike the other handlers, this posts the event on the calling thread, outside a
        // coroutine.
        events.post(NavigationAction.ChooseAlternative(searchArgs, variant, product))
    }

    override fun onActivatePremiumLabelClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        // The label click is tracked as the card's open action.
        productFilterRepository.openProduct(position, item, listName)
        viewModelScope.launch {
            events.post(NavigationAction.ActivatePremium)
        }
    }

    /**
     * Favorizes the product when logged in; otherwise remembers it and asks to log in.
     * */
    override fun onSwipedToFavorize(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        // When logged out, the product is kept in state before Login is posted, so it can be
        // favorized once login completes. markFavorite runs right away, without waiting for
        // this coroutine.
        viewModelScope.launch {
            if (stringProvider().value.isLoggedIn()) {
                events.post(NavigationAction.FavorizeProduct(item.originalProduct))
            } else {
                uiState.update {
                    it.copyState<T>(campaign = item.originalProduct)
                }
                events.post(NavigationAction.Login)
            }
        }
        productFilterRepository.markFavorite(position, item, listName)
    }

    /**
     * Counts a visit for the cross-sell propensity test variation, if one is assigned.
     * */
    override fun onPlusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        // Only the first variation of the campaign is counted; with no assignment, no visit is
        // counted, but the plus action still runs.
        val variationId = assignmentsUseCase().value
            .campaigns[CampaignType.CROSS_SELL_PROPENSITY_TEST.value]
            ?.firstOrNull()
            ?.id
        if (variationId != null) {
            viewModelScope.launch {
                shoppingListRepository.recordVisitIds(intArrayOf(variationId))
            }
        }
        productFilterRepository.increaseQuantity(position, item, listName)
    }

    override fun onPickAndMixLabelClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productFilterRepository.decreaseQuantity(position, item, listName)
        viewModelScope.launch {
            events.post(NavigationAction.PickAndMix(item.originalProduct))
        }
    }

    abstract fun getSavedStateHandle(): SavedStateHandle

    /** The page the cards are listed on: the list name their analytics carry. */
    abstract val pageName: String

    companion object {
        const val JOB_SEARCH_KEY = "search_job_key"
        private const val KeySearchFilter = "searchFilter"

        /**
         * Removes the items matching [condition] from an idle paging state with data.
         * */
        @JvmStatic
        fun PagingResult<Any?, RequestError>.removeMatching(
            condition: (Any?) -> Boolean
        ): PagingResult<Any?, RequestError> {
            // Only IdleWithData is filtered. Loading and error states, including ErrorWithData,
            // come back unchanged, so removals made while in those states are not applied.
            return if (this is PagingResult.DataState.Idle) {
                val dataState = data
                val remaining = dataState.pages.map { page ->
                    page.filter {
                        !condition(it)
                    }
                }
                dataState.copy(pages = remaining).let {
                    PagingResult.DataState.Idle(it)
                }
            } else this
        }
    }
}
