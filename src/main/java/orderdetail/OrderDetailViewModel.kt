package orderdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.basket.ProductCardViewData
import app.orderui.OrderAction
import app.network.ConnectionMonitor
import app.order.listsync.CancelOrderDependencies
import app.order.listsync.GetOrderDetailsUseCase
import app.order.minimum.OrderRepository
import app.order.summary.OrderDetails
import app.order2.OrderModel
import app.swipe.ItemRelativePosition
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import order.tracking.OrderTrackingMapper

/**
 * The order detail screen's state: one order (the "orderId" argument the orders overview puts in
 * the fragment's arguments) with its track-and-trace details, loaded on start, on [reloadTrigger]
 * and, while the screen shows an error, on connection updates; the invoice download and the order
 * cancellation the action lane starts.
 */
class OrderDetailViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    val orderRepository: OrderRepository,
    internal val cancelOrderDependencies: CancelOrderDependencies,
    val connectionMonitor: ConnectionMonitor,
    internal val orderTrackingMapper: OrderTrackingMapper,
) : ViewModel() {

    enum class CancelResult { SUCCESS, FAILED }

    /** The cancellation the screen walks through: asked, sent, and its outcome. */
    enum class OrderCancellationState { IDLE, SHOW_CONFIRMATION, LOADING, SUCCESS, FAILED }

    /**
     * The bottom bar's state; [callback] runs on the primary button, [disabledMessageRes] is shown
     * above the bar when set.
     */
    sealed class BundlePrice(val callback: (() -> Unit)? = null, val disabledMessageRes: Int? = null) {
        class EditButton(callback: () -> Unit) : BundlePrice(callback)
        class Enabled(callback: () -> Unit) : BundlePrice(callback)
        class Disabled(disabledMessageRes: Int?) : BundlePrice(null, disabledMessageRes)
        data object Hidden : BundlePrice()
    }

    val orderId: Long = requireNotNull(savedStateHandle.get<Long>(ARG_ORDER_ID))

    val viewState = MutableStateFlow<OrderDetailViewData>(OrderDetailViewData.Loading)

    /** The last order loaded; null until the first load succeeds. */
    var currentOrderDetails: OrderDetails? = null

    val reloadTrigger = MutableSharedFlow<Unit>()

    val navigationEvents = MutableLiveData<DetailAction>()

    /** True while an invoice downloads. */
    val loadingState = MutableLiveData<Boolean>()

    /** The downloaded invoice, or null when the download failed. */
    val invoiceFile = MutableLiveData<File?>()

    val cancelOrderState = MutableLiveData<CancelResult>()

    val cancellationState = MutableLiveData(OrderCancellationState.IDLE)

    /** Whether the bottom bar offers the cancellation (the loaded order can still be cancelled). */
    val bottomBarVisibility = MutableLiveData<Boolean>()

    /** The bottom bar's primary button: editing an order that can still be changed. */
    val priceState = MutableLiveData<BundlePrice>(BundlePrice.Hidden)

    val downloadInvoice = InvoiceDownload()

    init {
        viewModelScope.launch {
            // The first load runs as the trigger is subscribed, the later ones on each trigger.
            merge(reloadTrigger.onSubscription { emit(Unit) }, createConnectionTrigger()).collectLatest {
                loadContent()
            }
        }
    }

    /** Pull to refresh and the error state's retry load the order again. */
    fun reload() {
        viewModelScope.launch { reloadTrigger.emit(Unit) }
    }

    fun currentOrder(): OrderModel? = currentOrderDetails?.order

    suspend fun loadContent() {
        viewState.update { OrderDetailViewData.Loading }
        val orderDetails = withContext(Dispatchers.Default) { getOrderDetailsUseCase(orderId) }
        if (orderDetails != null) {
            currentOrderDetails = orderDetails
            val items = orderTrackingMapper.buildOrderDetailItems(orderDetails)
            bottomBarVisibility.value = items.any { it is OrderAction.CancelOrder }
            priceState.value = if (orderDetails.order.isEditable()) {
                BundlePrice.EditButton { navigationEvents.value = DetailAction.CyreTor(orderDetails.order) }
            } else {
                BundlePrice.Hidden
            }
            viewState.update { OrderDetailViewData.Content(items) }
        } else {
            viewState.update {
                OrderDetailViewData.Error(IllegalStateException("Error receiving details for the order $orderId"))
            }
        }
    }

    /** A product card's tap opens that product's details. */
    fun onProductClick(position: ItemRelativePosition, viewData: ProductCardViewData) {
        navigationEvents.value = DetailAction.ProductDetails(viewData.originalProduct)
    }

    /** A product card's "choose alternative" opens the alternatives for that product. */
    fun onChooseAlternativeClicked(position: ItemRelativePosition, viewData: ProductCardViewData) {
        navigationEvents.value = DetailAction.ChooseAlternativeProduct(viewData.originalProduct)
    }

    /** A product card swiped to favourite opens the favourites sheet for that product. */
    fun onProductSwipe(position: ItemRelativePosition, viewData: ProductCardViewData) {
        navigationEvents.value = DetailAction.FavoriteBottomSheet(viewData.originalProduct.webshopId)
    }

    /** The cancel action asks for a confirmation first. */
    fun cancelOrder() {
        cancellationState.value = OrderCancellationState.SHOW_CONFIRMATION
    }

    /** The confirmed (or retried) cancellation is sent to the order API. */
    fun onCancelOrderRequestConfirmed() {
        cancellationState.value = OrderCancellationState.LOADING
        viewModelScope.launch {
            cancelOrderRepoSuspend(this@OrderDetailViewModel)
            cancellationState.value =
                if (cancelOrderState.value == CancelResult.SUCCESS) OrderCancellationState.SUCCESS else OrderCancellationState.FAILED
        }
    }

    /** Downloads an invoice into the cache and ends [loadingState]. */
    inner class InvoiceDownload {
        suspend fun downloadInvoice(invoiceId: String) {
            invoiceFile.value = withContext(Dispatchers.IO) { orderRepository.downloadFile(invoiceId) }
            loadingState.value = false
        }
    }

    companion object {
        const val ARG_ORDER_ID = "orderId"
    }
}
