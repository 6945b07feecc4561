package ea0

import ga0.OrderTrackingEvent

/** A checkout step reached for [orderId] (null when no order is known). */
data class CheckoutEvent(
    val step: Step,
    val orderId: Long?,
) : OrderTrackingEvent {
    enum class Step {
        CONFIRM,
    }
}
