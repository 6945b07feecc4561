/*
 * Builds the list state for the merge-order screen from the orders passed in through saved state,
 * and posts one-shot destinations for the activity to act on. On creation it tracks a view event
 * and replaces the initial Loading state with content built from those orders. Orders are sorted
 * by date and mapped to cancelled, in-preparation or reopenable rows, with in-preparation rows
 * placed first. While collapsed, the rest are capped at two. Click handlers either post a
 * destination or flip the collapse flag that buildViewState reads.
 */
package nl.ah.appie.merge.order

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dates.LocaleSettings
import app.format.DateViewDataMapper
import app.label.text.ResourceString
import app.merge.ExpandOrCollapseClick
import app.merge.OrderDateComparator
import app.order2.ClaimStatus
import app.order2.DeliveryHelper
import app.order2.OrderModel
import app.order5.isAwaitingDelivery
import app.dortevex.ViewMergeWithOrderList
import app.orderstatus.OrderIcon
import app.orderstatus.OrderListItem
import app.orderstatus.OrderListState
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ordermode.OrderModeHelper
import java.time.format.DateTimeFormatter

internal class MergeOrderViewModel(
    private val eventTracker: EventTracker,
    private val viewDataMaker: DateViewDataMapper,
    private val orderModeHelper: OrderModeHelper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val mutableViewState = SingleLiveEventFlow<MergeOrderDestination>()
    /**
     * The orders are read once under the "orders" key. A missing key gives an empty list, which
     * builds a Content state with no items.
     */
    private val orders = savedStateHandle.get<List<OrderModel>>(ORDERS).orEmpty()
    private var collapseOrders: Boolean = true
    internal val uiState = MutableStateFlow<OrderListState>(OrderListState.Loading)

    val viewState: SingleLiveEventFlow<MergeOrderDestination>
        get() = mutableViewState

    init {
        eventTracker.track(ViewMergeWithOrderList(orders, orderModeHelper.orderModel))
        viewModelScope.launch {
            // This is the only place shown that assigns uiState, so the list is built once, with
            // collapseOrders still true.
            uiState.value = buildViewState()
        }
    }

    /** The chosen reopenable order goes back to the caller, to be merged with the basket. */
    fun onOrderClicked(orderId: Long) {
        // An id that matches no order is ignored, and nothing is posted.
        orders.firstOrNull { it.orderId == orderId }?.let { mutableViewState.post(MergeOrderDestination.BackWithSelectedOrder(it)) }
    }

    /** Shows all reopenable orders, or only the first two again. */
    fun onExpandOrCollapseClick() {
        // This only flips the flag that buildViewState reads; it does not rebuild uiState itself.
        collapseOrders = !collapseOrders
        viewModelScope.launch { ExpandOrCollapseClick() }
    }

    fun onCreateNewOrderClicked() {
        mutableViewState.post(MergeOrderDestination.NewOrderFlow)
    }

    fun onCloseClicked() {
        mutableViewState.post(MergeOrderDestination.Back)
    }

    internal fun buildViewState(): OrderListState {
        val sortOrders = orders.sortedWith(OrderDateComparator)
        // The branch order matters: a cancelled order is shown as cancelled even if it is also
        // awaiting delivery or reopenable, and awaiting delivery wins over reopenable. Orders that
        // match no branch are dropped.
        val awaitingDeliveries = sortOrders.mapNotNull {

            val awaitingDelivery = when {
                it.state == ClaimStatus.CANCELLED -> {
                    OrderListItem.OrderItemViewData.CancelledOrderViewData(
                        orderId = it.orderId,
                        icon = if (DeliveryHelper.isPickup(it.type)) {
                            OrderIcon.PupOrder
                        } else {
                            OrderIcon.DeliveryOrder
                        },
                        date = viewDataMaker.toDateViewData(it.deliveryDate),
                        time = it.timeSlot?.let(viewDataMaker::toRangeViewData),
                    )
                }
                // The delivery date is formatted as "d MMMM" in the app locale and wrapped in bold
                // tags; in an English locale, for example, the fifth of March becomes "<b>5
                // March</b>".
                it.isAwaitingDelivery() -> {
                    OrderListItem.OrderItemViewData.InPreparationOrderViewData(
                        orderId = it.orderId,
                        message = ResourceString(stringResId = R.string.label_product_delivered_section,
                            args = listOf(
                                "<b>" + DateTimeFormatter.ofPattern(
                                    /* pattern = */ "d MMMM",
                                    /* locale = */ LocaleSettings.getAppLocale(),
                                ).format(it.deliveryDate) + "</b>",
                            ),
                        ),
                    )
                }
                // A null isReopenable counts as not reopenable, so that order is dropped.
                it.isReopenable == true -> OrderListItem.OrderItemViewData.ReopenableOrderViewData(
                    orderId = it.orderId,
                    icon = if (DeliveryHelper.isPickup(it.type)) {
                        OrderIcon.PupOrder
                    } else {
                        OrderIcon.DeliveryOrder
                    },
                    date = viewDataMaker.toDateViewData(it.deliveryDate),
                    time = it.timeSlot?.let(viewDataMaker::toRangeViewData),
                    isSynoVex = it.isSynoVex,
                )
                else -> null
            }
            awaitingDelivery
        }
        // The second group holds both cancelled and reopenable rows, so cancelled rows also count
        // toward the collapse limit. partition keeps the date order within each group.
        val (deliveries, reopenableOrders) = awaitingDeliveries.partition { it is OrderListItem.OrderItemViewData.InPreparationOrderViewData }

        // While collapsed, only the first two of the remaining orders are shown
        val limitedReopenableOrders = when {
            // With five remaining rows while collapsed, only the first two are shown. With exactly
            // two, both are shown either way.
            reopenableOrders.size > 2 && collapseOrders -> reopenableOrders.subList(0, 2)
            else -> reopenableOrders
        }

        var itemsToShow: List<OrderListItem> = deliveries + limitedReopenableOrders

        // The expand/collapse row is appended last, and only when there are more than two
        // remaining rows; for example, five rows give two items plus Collapsed, or five plus
        // Expanded.
        if (reopenableOrders.size > 2) {
            itemsToShow += when {
                collapseOrders -> OrderListItem.SectionExpandState.Collapsed
                else -> OrderListItem.SectionExpandState.Expanded
            }
        }

        return OrderListState.Content(itemsToShow)
    }

    private companion object {
        const val ORDERS = "orders"
    }
}
