/*
 * Drives the sheet that lists alternatives for one product read from saved state, exposing card
 * state through uiStateFlow and one-off events through eventFlow. The fetch starts in init and
 * again on retry, and its job is kept in observeJob so a retry can cancel it first. Card actions
 * go to productCollectionPresenter, except increaseQuantity, which moves the saved quantity from
 * the shoppable product to the chosen alternative. The consistent call-to-action variation decides
 * whether adding closes the sheet or the cards are re-mapped in place when the presenter reports
 * updated items.
 */
package app.belbetor.params

import analytics.params.toParams
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.ScreenViewProvider
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsVariationGroupAssignedUseCase
import app.cart.ui.CartItemActions
import app.checkout7.Product2
import app.experiment.variation.ExperimentRegistry
import app.filter.model.AnalyticsExtraMetaData
import app.helpers.getRequired
import app.model.basket.ProductCardViewData
import app.model.basket.ResponsiveProductCardViewData
import app.bramefen.ProductListEvents
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.productcard2.ProductCollectionPresenter
import app.recommendations3.DontForgetProductsDependencies
import app.search.mapping.toSearchFilters
import app.search2.SearchArgs
import app.swipe.ItemRelativePosition
import app.ui.component.IntSetter
import app.ui.component.IntStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listdomain.CurrentListHolder
import listdomain.ListHolderUseCase
import listdomain.UpdateShoppableQuantityUseCase
import app.navigation.NavigationRequest
import productcard.ProductCardMapper
import product.model.RecommendedProductList
import app.tracking6.EventTracker

/**
 * ViewModel for the "Choose alternative product" sheet. It loads alternative products for a
 * shoppable product and manages adding/removing them from the shopping basket.
 */
class ChooseAlternativeProductViewModel internal constructor(
    internal val alternativeProductsUseCase: DontForgetProductsDependencies,
    private val savedStateHandle: SavedStateHandle,
    private val productCollectionPresenter: ProductCollectionPresenter,
    private val responsiveProductCardMapper: ProductCardMapper<AddToListParams, ResponsiveProductCardViewData>,
    private val changeShoppableQuantityUseCase: UpdateShoppableQuantityUseCase,
    private val brameFen: ProductListEvents,
    private val getCurrentListItemCountUseCase: CurrentListHolder,
    private val observeListUseCase: ListHolderUseCase,
    private val countDelegate: ProductCardWithSmallerQuantityControlABTestCountDelegate,
    internal val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    override val eventTracker: EventTracker,
    internal val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val variableColumnGridPresenter: IntStateHolder
) : ViewModel(),
    ScreenViewProvider,
    CartItemActions by productCollectionPresenter,
    IntSetter by variableColumnGridPresenter {

    /**
     * A rendezvous channel, so send suspends until a collector takes the event, and receiveAsFlow
     * hands each event to one collector only.
     */
    private val events = Channel<ChooseAlternativeAction>()
    val eventFlow: Flow<ChooseAlternativeAction> = events.receiveAsFlow()

    internal val shoppableProduct = savedStateHandle.getRequired<Product2>("shoppable")
    /**
     * May be null; it is only ever passed to isVariationGroup, which is true only when it equals
     * variantTwo.id.
     */
    private val consistentCtaVariationGroupId = savedStateHandle.get<Int>("argConsistentCTAVariationGroupId")

    /**
     * Starts as Loading, and retry puts it back to Loading before fetching again.
     */
    internal val uiState = MutableStateFlow<ProductsState>(ProductsState.Loading)
    val uiStateFlow: StateFlow<ProductsState> = uiState.asStateFlow()

    private var observeJob: Job? = null
    private var clickJob: Job? = null

    init {
        observeJob?.cancel()
        observeJob = viewModelScope.launch { FetchProductsCoroutine(this@ChooseAlternativeProductViewModel).run() }

        viewModelScope.launch(context = Dispatchers.Default) { InitProductAlternativesCoroutine(this@ChooseAlternativeProductViewModel).run() }

        // Only in the consistent variation are cards re-mapped on presenter updates, because there
        // the sheet stays open after an add.
        if (ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens.isVariationGroup(consistentCtaVariationGroupId)) {
            setupProductMapperObserver()
        }
    }

    override val screenViewEvent: NavigationRequest
        get() = NavigationRequest("/producten/product/${shoppableProduct.id}/alternatieven")

    /**
     * Besides forwarding the click, this starts watching the list so the sheet can close once the
     * list changes, and emits a ProductDetails event.
     */
    override fun openProduct(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.openProduct(position, item, listName)

        clickJob?.cancel()

        // The item count before the click is the baseline, with 0 when there is no current list;
        // with 5 items, the watcher waits for a count other than 5.
        val listItemCount = getCurrentListItemCountUseCase.getCurrentListUseCase.currentList?.itemCount ?: 0
        // The previous watcher is cancelled just above, so repeated clicks never leave two
        // watchers that could each send CloseModal.
        clickJob = viewModelScope.launch { observeMyListChanges(listItemCount) }

        // Sent from its own coroutine because send on the rendezvous channel suspends until the
        // screen collects it.
        viewModelScope.launch {
            val event = ChooseAlternativeAction.ProductDetails(
                product = item.originalProduct,
                searchArgs = savedStateHandle["searchArgs"],
                quantity = savedStateHandle["quantity"],
            )
            events.send(event)
        }
    }

    override fun decreaseQuantity(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.decreaseQuantity(position, item, listName)
    }

    override fun increaseQuantity(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        // Falls back to 1 when no quantity was saved.
        val quantity = savedStateHandle.get<Int?>("quantity") ?: 1

        // Both updates run in order in one IO coroutine with the same amount, for example quantity
        // 3 calls the alternative with 3 and the shoppable product with -3.
        viewModelScope.launch(Dispatchers.IO) {
            brameFen.onPlusClick(position, "${shoppableProduct.id}/alternatieven", item.originalProduct, null)
            changeShoppableQuantityUseCase.updateQuantity(item.originalProduct, quantity)
            changeShoppableQuantityUseCase.updateQuantity(shoppableProduct, -quantity)
        }

        // Runs right away on the calling thread, without waiting for the quantity updates above.
        countDelegate(item)

        // Outside the variation, an add closes the sheet and reports the alternative that was
        // chosen.
        if (!ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens.isVariationGroup(consistentCtaVariationGroupId)) {
            viewModelScope.launch { events.send(ChooseAlternativeAction.CloseModal(item.originalProduct)) }
        }
    }

    override fun removeFromCart(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.removeFromCart(position, item, listName)
    }

    override fun swapAlternative(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.swapAlternative(position, item, listName)
    }

    override fun markFavorite(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.markFavorite(position, item, listName)
    }

    companion object {
        /**
         * List parameters plus the search filters, or the list parameters alone when there are no
         * search args.
         */
        private fun trackingParams(recommendedProductList: RecommendedProductList, searchArgs: SearchArgs?) =
            recommendedProductList.toParams() + (searchArgs?.toSearchFilters() ?: emptyList())
    }

    /**
     * Turns the fetched list into cards, each tagged with the list name
     * "<parentProductId>/alternatieven", the tracking parameters and the saved quantity and
     * variation id.
     */
    internal fun buildAlternativeProducts(
            fetchResult: RecommendedProductList
        ): ArrayList<ResponsiveProductCardViewData> {
            val searchArgs = savedStateHandle.get<SearchArgs?>("searchArgs")
            // distinctBy keeps the first product for each id, so ids a, b, a give two cards.
            return fetchResult.products
                .distinctBy(Product2::id)
                .mapTo(ArrayList()) { product ->
                    responsiveProductCardMapper.map(
                        params = AddToListParams(
                            product = product,
                            listName = "${fetchResult.parentProductId}/alternatieven",
                            analyticsExtraMetaData = AnalyticsExtraMetaData(
                                trackingParams(fetchResult, searchArgs),
                                null
                            ),
                            quantity = savedStateHandle.get<Int?>("quantity"),
                            consistentCallToActionVariationGroupId = consistentCtaVariationGroupId,
                        )
                    ) as ResponsiveProductCardViewData
                }
        }

    // Re-maps the loaded product cards every time the presenter signals a change.
    private fun setupProductMapperObserver() {
        // collectLatest drops an unfinished re-map when a newer update arrives.
        viewModelScope.launch {
            productCollectionPresenter.updatedItems.collectLatest {
                // update can run the lambda more than once if another writer changes uiState at
                // the same moment, so it only builds a value and has no side effects.
                uiState.update { state ->
                    if (state is ProductsState.Success) {
                        // Keeps each card's list name and analytics data but reads the quantity
                        // from saved state again.
                        ProductsState.Success(
                            state.products.map { product ->
                                responsiveProductCardMapper.map(
                                    params = AddToListParams(
                                        product = product.originalProduct,
                                        listName = product.listName,
                                        analyticsExtraMetaData = product.analyticsExtraMetaData,
                                        quantity = savedStateHandle.get<Int?>("quantity"),
                                        consistentCallToActionVariationGroupId = consistentCtaVariationGroupId,
                                    )
                                ) as ResponsiveProductCardViewData
                            }
                        )
                    } else {
                        // Loading and Error states are left untouched, since there are no
                        // cards to re-map.
                        state
                    }
                }
            }
        }
    }

    /** Loads the alternatives again (the error state's retry). */
    fun retry() {
        // Cancelling first keeps an older fetch from writing over the Loading state set next.
        observeJob?.cancel()
        uiState.value = ProductsState.Loading
        observeJob = viewModelScope.launch { FetchProductsCoroutine(this@ChooseAlternativeProductViewModel).run() }
    }

    private suspend fun observeMyListChanges(initialListItemCount: Int) {
        // Waits for the first emission whose count differs from the baseline; a null list also
        // counts as different, because its count reads as null.
        val changedList = observeListUseCase.listHolder.timeSlotFlow()
            .firstOrNull { it?.itemCount != initialListItemCount }
        // null here means either the flow ended without a change or the matching emission was
        // itself a null list, and in both cases nothing is sent.
        if (changedList != null) {
            val consistentCta = ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens
            // Only outside the variation does a list change close the sheet, reporting the product
            // being replaced.
            if (!consistentCta.isVariationGroup(consistentCtaVariationGroupId)) {
                events.send(ChooseAlternativeAction.CloseModal(shoppableProduct))
            }
        }
    }
}

/** The consistent call-to-action variation (plus/min on the cards, the screen stays open on add) is [variantTwo]. */
internal fun ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens.isVariationGroup(groupId: Int?): Boolean =
    groupId == variantTwo.id
