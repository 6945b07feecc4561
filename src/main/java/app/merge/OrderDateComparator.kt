/*
 * Sorts orders for merging. The delivery date comparison is doubled and added to the time slot
 * comparison, so the delivery date leads and the time slot breaks ties.
 */
package app.merge

import app.order2.OrderModel
import app.order5.isAwaitingDelivery
import java.time.LocalDate

// Orders awaiting delivery go last; within each group by delivery date, then by time slot start
object OrderDateComparator : Comparator<OrderModel> {
    /**
     * Only the sign matters. For example, if o1 has no delivery date, o2 has one and neither has a
     * time slot, the result is -1 * 2 + 0 = -2, so o1 comes first.
     */
    override fun compare(o1: OrderModel, o2: OrderModel): Int = when {
        o1.isAwaitingDelivery() && o2.isAwaitingDelivery() -> compareDeliveryDate(o1.deliveryDate, o2.deliveryDate) * 2 + compareOrderDates(
            o1,
            o2
        )

        o1.isAwaitingDelivery() -> 1
        o2.isAwaitingDelivery() -> -1
        else -> compareDeliveryDate(o1.deliveryDate, o2.deliveryDate) * 2 + compareOrderDates(o1, o2)
    }

    /**
     * An order with no time slot start sorts before one that has a time slot.
     */
    internal fun compareOrderDates(o1: OrderModel, o2: OrderModel): Int {
        val firstLocalDate = o1.timeSlot?.start
        val secondLocalDate = o2.timeSlot?.start
        return when {
            (firstLocalDate == null && secondLocalDate == null) -> 0
            (firstLocalDate == null) -> -1
            (secondLocalDate == null) -> 1
            else -> firstLocalDate.compareTo(secondLocalDate)
        }
    }

    /**
     * A missing delivery date sorts before any date; two missing dates are equal.
     */
    private fun compareDeliveryDate(d1: LocalDate?, d2: LocalDate?): Int = when {
        (d1 == null && d2 == null) -> 0
        (d1 == null) -> -1
        (d2 == null) -> 1
        else -> d1.compareTo(d2)
    }
}
