/*
 * Pins the order that OrderDateComparator gives to home-delivery orders. Orders in state ORDERED,
 * and any reopenable order, sort before orders in preparation or out for delivery. Within each
 * group, orders sort by ascending delivery date, and an order with no date comes first.
 */
package app.merge

import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderDateComparatorTest {
    /**
     * Every order shares the type and closing time, so only the state, delivery day and reopenable
     * flag vary; a null day gives a null delivery date.
     */
    private fun order(id: Long, state: ClaimStatus, day: Int?, reopenable: Boolean? = false) = OrderModel(
        orderId = id,
        state = state,
        type = OrderType.HOME_DELIVERY,
        deliveryDate = day?.let { LocalDate.of(2026, 12, it) },
        closingDateTime = LocalDateTime.of(2026, 12, 1, 22, 0),
        isReopenable = reopenable,
    )

    @Test
    fun ordersAwaitingDeliveryGoLastAndEachGroupByDeliveryDate() {
        val orders = listOf(
            order(1, ClaimStatus.OUT_FOR_DELIVERY, 10),
            order(2, ClaimStatus.ORDERED, 14),
            order(3, ClaimStatus.IN_PREPARATION, 8),
            order(4, ClaimStatus.ORDERED, 12),
            // a reopenable order is not awaiting delivery, whatever its state
            order(5, ClaimStatus.PLANNED_FOR_DELIVERY, 13, reopenable = true),
            order(6, ClaimStatus.ORDERED, null),
        )

        // Worked order: 6 has no date and leads, then 4, 5 and 2 on days 12, 13 and 14; 3 (day 8)
        // and 1 (day 10) come after them although their dates are earlier.
        assertEquals(listOf(6L, 4L, 5L, 2L, 3L, 1L), orders.sortedWith(OrderDateComparator).map { it.orderId })
    }
}
