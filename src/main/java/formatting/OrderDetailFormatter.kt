package formatting

import androidx.annotation.StringRes
import com.eldevex.albertheijn.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import orderdetails.OrderDetails
import orders.OrderItem
import orders.OrderStatus
import strings.StringProvider

/** The texts and states of an order's detail screen, read from the order [details]. */
class OrderDetailFormatter(val details: OrderDetails, val strings: StringProvider) {

    /** The steps of a home delivery's progress bar: ordered, in preparation, on its way, delivered. */
    val homeDeliverySteps: List<String> by lazy {
        listOf(R.string.order_tracking, R.string.merge_order_in_preparation, R.string.track_trace_day_out_for_delivery, R.string.order_state_delivered).map(::text)
    }

    /** The steps of a pick-up's progress bar: ordered, in preparation, ready, picked up. */
    val pickupSteps: List<String> by lazy {
        listOf(R.string.order_tracking, R.string.merge_order_in_preparation, R.string.order_delivery_status_ready_to_be_picked_up, R.string.order_state_picked_up).map(::text)
    }

    fun text(@StringRes res: Int): String = strings.getString(res)

    fun isCancelled(order: OrderItem): Boolean = order.status == OrderStatus.CANCELLED

    fun isPast(date: LocalDate): Boolean = date.isBefore(LocalDate.now())

    /** Delivered (or picked up) on or before [date]'s day, which has come. */
    fun isCompleted(date: LocalDate): Boolean =
        details.order.status == OrderStatus.DELIVERED && !date.isAfter(LocalDate.now())

    /** The order's delivery time slot, e.g. "10:00 - 12:00"; null when it has none. */
    fun timeSlot(details: OrderDetails): String? {
        val start = details.order.timeSlotStart ?: return null
        val end = details.order.timeSlotEnd ?: return null
        return "${start.format(TIME)} - ${end.format(TIME)}"
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
