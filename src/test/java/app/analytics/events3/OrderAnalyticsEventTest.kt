/*
 * Builds OrderModel fixtures through one helper and checks two kinds of event. The merge-list
 * click and view put the number of days from today to delivery in the component's additional info.
 * ViewOpenOrdersEvent puts counts per kind of open order into a custom sub type.
 */
package app.analytics.events3

import analytics.event.ViewOpenOrdersEvent
import app.analytics.event.AnalyticsComponent
import app.dates.amsterdamZone
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** The order events of My List and the orders overview: delivery-day offset and open-order counts. */
class OrderAnalyticsEventTest {

    /**
     * Every fixture is a home delivery with order id 1 closing now, so only state, delivery date,
     * isSynoVex and totalPrice vary between the test orders.
     */
    private fun order(state: ClaimStatus, deliveryDate: LocalDate?, isSynoVex: Boolean = false, totalPrice: Double? = null) =
        OrderModel(orderId = 1, state = state, type = OrderType.HOME_DELIVERY, deliveryDate = deliveryDate,
            closingDateTime = LocalDateTime.now(), isSynoVex = isSynoVex, totalPrice = totalPrice)

    @Test
    fun mergeListEventsCarryTheDaysUntilDelivery() {
        // Tomorrow is taken in amsterdamZone, so the date is Amsterdam's and not the JVM default
        // zone's.
        val tomorrow = LocalDate.now(amsterdamZone).plusDays(1)
        val click = MergeListClickEvent(order(ClaimStatus.ORDERED, tomorrow))

        assertEquals("1", click.component.additionalInfo)
        assertEquals(AnalyticsComponent.Section.MyList2, click.component.section)
        // A null delivery date is expected to give "0", not an empty value.
        assertEquals("0", MergeListViewEvent(order(ClaimStatus.ORDERED, null)).component.additionalInfo)
    }

    @Test
    fun openOrdersAreCountedByKindWithCancelledFirst() {
        val event = ViewOpenOrdersEvent(listOf(
            order(ClaimStatus.CANCELLED, null, isSynoVex = true, totalPrice = 5.0),
            order(ClaimStatus.ORDERED, null, isSynoVex = true, totalPrice = 0.0),
            order(ClaimStatus.ORDERED, null, isSynoVex = true, totalPrice = 12.5),
            order(ClaimStatus.ORDERED, null),
        ))

        // Worked count: the cancelled order gives "cancelled: 1". Among the SynoVex orders still
        // ordered, total 0.0 counts as vbm-new and 12.5 as vbm-existing. The plain order counts as
        // existing. Every entry, the last included, ends in ";".
        assertEquals(AnalyticsComponent.SubType.CustomSubType("cancelled: 1;vbm-new: 1;vbm-existing: 1;existing: 1;"),
            event.component.subType)
    }
}
