/*
 * Drives the complete-order checkout step: fetches the checkout model for the current order, maps
 * it to list items, and keeps offer quantities, sample choices and the receipt summary in step
 * with order and sync changes. Loads are queued on OrderUpdateQueue, and the isLoading flag drops
 * new requests while one is pending. fetchCheckoutModel stores the model that
 * updateOfferQuantities later reads. When the fetched model has nothing to show, the user is sent
 * on to the confirmation step.
 */
package nl.ah.appie.order.checkout.presentation.step.completeorder

import analyticsevents.EventCategory
import analyticsevents.EventName
import analyticsevents.InteractionType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkoutevents.CheckoutStepEvent
import checkoutflow.CheckOutRepository
import checkoutflow.CheckoutStep
import checkoutflow.Destination
import checkoutitems.CheckoutBanner
import checkoutitems.CheckoutItemMapper
import checkoutitems.CheckoutRules
import checkoutitems.FreebiesItem
import checkoutitems.SampleItem
import checkoutmodel.CheckoutModel
import checkoutmodel.Sample
import common.Debouncer
import common.DebouncerFactory
import common.Loading
import livedata.MutableEventFlow
import common.Resource
import common.Success
import experiments.Experiment
import loading.launchLoading
import nl.ah.appie.order.checkout.OrderNotFoundException
import orderdata.OrderRepository
import orderevents.OrderModeListener
import ordermode.OrderModeHelper
import orderupdate.OrderUpdateQueue
import pageview.trackPage
import receipt.ReceiptSummary
import receiptmapping.toReceiptSummary
import prilanix.PrilaNixRepository
import syncstate.SyncState
import syncstate.SyncStateListener
import tracking.CheckoutTracker
import tracking.SampleToggledEvent
import tracking.SamplesImpressionEvent
import tracking.SamplesShownEvent

internal open class CompleteOrderViewModel(
    private val tracker: CheckoutTracker,
    private val checkOutRepository: CheckOutRepository,
    private val orderModeHelper: OrderModeHelper,
    private val orderUpdates: OrderUpdateQueue,
    private val syncState: SyncState,
    private val checkoutRules: CheckoutRules,
    private val orderRepository: OrderRepository,
    private val checkoutItemMapper: CheckoutItemMapper,
    debouncerFactory: DebouncerFactory,
    private val prilaNixRepository: PrilaNixRepository,
) : ViewModel(), OrderModeListener, SyncStateListener {

    /**
     * Latest fetched model. It is null while a reload is queued or running, which makes
     * updateOfferQuantities return early.
     */
    private var checkoutModel: CheckoutModel? = null
    /**
     * Set once the CheckoutOffers experiment has been triggered, so that trigger fires at most
     * once per view model.
     */
    private var modelReady = false

    private val mutableCartCount = MutableEventFlow<Int>()
    val cartCount: LiveData<Int> = mutableCartCount

    private val mutableDestination = MutableLiveData<Destination>()
    val destination: LiveData<Destination> = mutableDestination

    /**
     * True from the moment a load is queued until its coroutine ends; loads requested in between
     * are dropped.
     */
    private var isLoading: Boolean = false

    private val mutableItems = MutableLiveData<Resource<List<Any>>>()
    val items: LiveData<Resource<List<Any>>> = mutableItems

    private val mutableBanner = MutableEventFlow<CheckoutBanner>()
    val banner: LiveData<CheckoutBanner> = mutableBanner

    private val mutableOfferCount = MutableEventFlow<Int>()
    val offerCount: LiveData<Int> = mutableOfferCount

    private val mutableReceipt = MutableLiveData<Resource<ReceiptSummary?>>()
    val receipt: LiveData<Resource<ReceiptSummary?>> = mutableReceipt

    private val debouncer: Debouncer = debouncerFactory.create()

    private val pendingProductIds = mutableSetOf<Long>()
    private val excludedProductIds = mutableSetOf<Long>()

    /**
     * The listeners registered here are removed in onCleared. The page and step events are tracked
     * once per view model, before the first loads start.
     */
    init {
        syncState.addListener(this)
        orderModeHelper.addListener(this)
        trackPage("/bevestig-bestelling/maak-compleet", tracker.analytics)
        tracker.analytics.track(
            CheckoutStepEvent(CheckoutStepEvent.Step.COMPLETE_ORDER_4, tracker.orderState.current())
        )
        loadCheckoutModel()
        loadReceipt()
    }

    private fun loadCheckoutModel(silentReload: Boolean = true) {
        if (isLoading) return
        isLoading = true

        // The fetch is handed to the update queue instead of being launched directly. Clearing the
        // model when the action runs keeps offer edits from being applied to stale data.
        orderUpdates.pendingActions.add {
            checkoutModel = null

            // A silent reload keeps the current items on screen; only a non-silent one asks
            // launchLoading to show the loading state.
            viewModelScope.launchLoading(showLoadingState = !silentReload, result = mutableItems) {
                try {
                    fetchCheckoutModel(this@CompleteOrderViewModel)
                } finally {
                    isLoading = false
                }
            }
        }
        // Hands the queue its own current sync status so it can react now rather than on the next
        // status change.
        orderUpdates.onSyncStateChanged(orderUpdates.syncState.currentStatus())
    }

    override fun onOrderUpdated() {
        updateOfferQuantities()
        loadReceipt()
    }

    override fun onOrderListChanged() {
        loadReceipt()
    }

    override fun onOrderModeChanged() {
        updateOfferQuantities()
        loadReceipt()
    }

    /**
     * Applies the quantities now in the order to the cached instant winnings and publishes the
     * result at once, then starts a visible reload.
     */
    fun updateOfferQuantities() {
        val model = checkoutModel ?: return
        val checkoutOffers = model.instantWinnings.mapNotNull { checkoutOfferItem ->
            val newQuantity =
                orderModeHelper.getQuantity(checkoutOfferItem.product)
            // A quantity is valid when it is at least one and below the free amount. With
            // freeProductAmount 3, quantities 1 and 2 are valid, while 0 and 3 are not.
            val valid = newQuantity in 1 until checkoutOfferItem.freeProductAmount

            val isExcluded = checkoutOfferItem.product.productId in excludedProductIds
            // An excluded product whose quantity is invalid is dropped from the list.
            if (isExcluded && !valid) {
                return@mapNotNull null
            }

            // Don't replace entries with the same value
            if (checkoutOfferItem.freeQuantity == newQuantity) {
                return@mapNotNull checkoutOfferItem
            }

            // An invalid quantity also schedules a debounced silent reload, so several quick
            // changes lead to one request. The isLoading guard can still drop that reload.
            if (!valid) {
                pendingProductIds.add(checkoutOfferItem.product.productId)
                debouncer.debounce { loadCheckoutModel() }
            }

            return@mapNotNull checkoutOfferItem.copy(freeQuantity = newQuantity)
        }

        val newModel = model.copy(instantWinnings = checkoutOffers)
        mutableItems.postValue(Success(checkoutItemMapper.map(newModel)))
        loadCheckoutModel(silentReload = false)
    }

    /**
     * Records the choice in the mapper so later mappings keep it, then swaps the matching sample
     * into the current list by product id.
     */
    open fun onSampleChanged(sampleItem: SampleItem, excluded: Boolean) {
        val productId = sampleItem.sample.product.productId
        val included = !excluded
        checkoutItemMapper.excludedSamples[productId] = !included
        sampleItem.included = included

        // Without a successful list there is nothing to update, and the toggle is not tracked
        // either.
        val result = items.value as? Success<List<Any>> ?: return
        mutableItems.value = Success(result.data.map { item ->
            if (item is SampleItem && item.sample.product.productId == sampleItem.sample.product.productId) {
                sampleItem
            } else {
                item
            }
        })
        tracker.analytics.track(SampleToggledEvent(sampleItem.sample, excluded))
    }

    /**
     * Returns null and tracks nothing when the list holds no samples.
     */
    fun trackShownSamples(result: Success<List<Any>>): List<Sample>? {
        val samples = result.data.filterIsInstance<SampleItem>().map { it.sample }
        return samples.takeIf { it.isNotEmpty() }?.also { tracker.trackEvent(SamplesShownEvent(it)) }
    }

    /**
     * While syncing is busy the receipt shows loading; any other status reloads it from the
     * current order.
     */
    override fun onSyncStateChanged(status: SyncState.Status) {
        if (status == SyncState.Status.BUSY) {
            mutableReceipt.postValue(Loading)
        } else {
            loadReceipt()
        }
    }

    /**
     * Posts Success with null when there is no current order or the order has no receipt metadata.
     */
    private fun loadReceipt() {
        mutableReceipt.postValue(
            Success(orderModeHelper.currentOrder()?.receiptMetaData?.toReceiptSummary())
        )
    }

    override fun onCleared() {
        val orderUpdates = orderUpdates
        // Removes the queue's own sync listener as well as the two listeners this view model
        // registered in init.
        orderUpdates.syncState.removeListener(orderUpdates)
        syncState.removeListener(this)
        orderModeHelper.removeListener(this)
    }

    companion object {
        /**
         * Throws OrderNotFoundException before any request is made when the repository has no
         * order id.
         */
        private suspend fun fetchCheckoutModel(viewModel: CompleteOrderViewModel): List<Any> {
            val repository = viewModel.checkOutRepository
            val api = repository.api
            val orderId = repository.orderId()
                ?: throw OrderNotFoundException("Can't checkout without order")
            val newCheckoutModel = api.service().getCheckoutModel(orderId)

            // Stored before mapping so that updateOfferQuantities works on this model.
            viewModel.checkoutModel = newCheckoutModel

            if (newCheckoutModel.checkoutOffers.isNotEmpty() && !viewModel.modelReady) {
                viewModel.prilaNixRepository.trigger(Experiment.CheckoutOffers)
                viewModel.modelReady = true
            }

            // Unlike CheckoutOffers, this experiment is triggered on every fetch that returns
            // recommended offers.
            if (newCheckoutModel.recommendedOffers.isNotEmpty()) {
                viewModel.prilaNixRepository.trigger(Experiment.RecommendedOffers)
            }

            val items = viewModel.checkoutItemMapper.map(newCheckoutModel)
            val model = viewModel.checkoutModel
            // In order mode, content means any instant winnings, non-deliverables or samples;
            // otherwise any mapped item counts.
            val hasContent = model != null && if (viewModel.orderModeHelper.isOrderModeActive()) {
                !(model.instantWinnings.isEmpty() && model.nonDeliverables.isEmpty() && model.samples.isEmpty())
            } else {
                items.isNotEmpty()
            }

            if (hasContent) {
                // Each freebies item sends its own impression, with product ids joined by commas,
                // so ids 12 and 34 give "12,34".
                items.filterIsInstance<FreebiesItem>().forEach { freebiesItem ->
                    val productIds = freebiesItem.products.joinToString(",") { it.id.toString() }
                    viewModel.tracker.analytics.track(
                        CheckoutTracker.ComponentEvent(
                            EventName.COMPONENT_IMPRESSION,
                            "component_impression - infobox - view freebies",
                            productIds,
                            InteractionType.NON_INTERACTION,
                            EventCategory.CHECKOUT_SHOW_PREMIUM,
                        )
                    )
                }
                // One impression event covers all samples, and none is sent when the list has no
                // samples.
                val samples = items.filterIsInstance<SampleItem>().map { it.sample }
                if (samples.isNotEmpty()) {
                    viewModel.tracker.analytics.track(SamplesImpressionEvent(samples))
                }
            } else {
                // Nothing to complete: continue with the next step
                viewModel.mutableDestination.postValue(
                    Destination.Step(CheckoutStep.Confirmation(false), true)
                )
            }
            return items
        }
    }
}
