/*
 * Invocable action that builds a calendar intent from the completed order's id, type, address and
 * time slot, and posts it to the packslip popup queue, whose intents the fragment starts as
 * activities.
 */
package app.order.completed

internal class DeliveryAddressCalendarAction(private val viewModel: OrderCompletedViewModel) : () -> Unit {
    override fun invoke() {
        // Orders without an address post nothing.
        viewModel.orderCompleted.let { order ->
            order.address?.let { address ->
                viewModel._packslipPopupQueue.post(
                    viewModel.calendarUtil.createCalendarIntent(
                        orderId = order.orderId,
                        orderType = order.deliveryType,
                        deliveryAddress = address,
                        timeSlot = order.deliveryTimeSlot
                    )
                )
            }
        }
    }

}
