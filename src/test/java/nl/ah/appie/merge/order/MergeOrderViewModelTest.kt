/*
 * Builds the view model with a recording tracker, the date mapper, a proxy OrderModeHelper and a
 * SavedStateHandle holding five orders under "orders". The test then turns the Content state's
 * items into short labels and checks their order and the tracked events.
 */
package nl.ah.appie.merge.order

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.tracking6.AnalyticsEvent
import app.format.DateViewDataMapper
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import app.orderstatus.OrderListItem.OrderItemViewData
import app.orderstatus.OrderListItem.SectionExpandState
import app.orderstatus.OrderListState
import app.tracking6.EventTracker
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalDateTime
import ordermode.OrderModeHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Orders to merge with: those in preparation first, then cancelled and reopenable ones by date, two of them while collapsed. */
@RunWith(RobolectricTestRunner::class)
class MergeOrderViewModelTest {

    /**
     * The delivery date is January of the given id, so sorting by date follows the ids.
     */
    private fun order(id: Long, state: ClaimStatus, reopenable: Boolean) = OrderModel(
        orderId = id, state = state, type = OrderType.HOME_DELIVERY, deliveryDate = LocalDate.of(2026, 1, id.toInt()),
        closingDateTime = LocalDateTime.of(2026, 1, 1, 0, 0), isReopenable = reopenable,
    )

    @Test
    fun listsOrdersInPreparationFirstAndCollapsesTheRest() {
        val tracked = mutableListOf<AnalyticsEvent>()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        // The proxy answers getOrderModel with null and throws for any other method, so any other
        // call fails the test. Proxy only works here because OrderModeHelper is an interface.
        val orderMode = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderModeHelper::class.java)) { _, method, _ ->
            if (method.name == "getOrderModel") null else throw UnsupportedOperationException(method.name)
        } as OrderModeHelper
        val orders = arrayListOf(
            order(5, ClaimStatus.ORDERED, true), order(2, ClaimStatus.IN_PREPARATION, false), order(4, ClaimStatus.ORDERED, true),
            order(1, ClaimStatus.CANCELLED, false), order(3, ClaimStatus.ORDERED, true),
        )

        val viewModel = MergeOrderViewModel(tracker, DateViewDataMapper, orderMode, SavedStateHandle(mapOf("orders" to orders)))

        // The cast fails if the state is anything other than Content.
        val items = (viewModel.uiState.value as OrderListState.Content).items.map {
            when (it) {
                is OrderItemViewData.InPreparationOrderViewData -> "preparing ${it.orderId}"
                is OrderItemViewData.CancelledOrderViewData -> "cancelled ${it.orderId}"
                is OrderItemViewData.ReopenableOrderViewData -> "reopenable ${it.orderId}"
                else -> it.toString()
            }
        }
        // Traced: order 2 is in preparation and comes first, then cancelled 1, then reopenable 3,
        // the earliest by date. Reopenable orders 4 and 5 stay hidden behind the Collapsed marker.
        assertEquals(listOf("preparing 2", "cancelled 1", "reopenable 3", SectionExpandState.Collapsed.toString()), items)
        // Creating the view model tracks exactly one event.
        assertEquals(1, tracked.size)
    }
}
