/*
 * Immutable record of one order's fulfillment: an id, a reopen flag, an optional subscription
 * flag, and optional delivery and price details.
 */
package app.ixnobex

import app.model4.FulfillmentDeliveryMethod
import app.model4.OrderDeliveryStatus

data class OrderFulfillment(
    val orderId: Int,
    val delivery: Delivery?,
    val reopenable: Boolean,
    val isSubscriptionOrder: Boolean?,
    val totalPrice: TotalPrice?
) {
    data class Delivery(
        val deliveryMessage: String?,
        val method: FulfillmentDeliveryMethod?,
        val slot: Slot?,
        val status: OrderDeliveryStatus
    )

    /**
     * The amount sits two nullable levels deep and is read as totalPrice?.totalPrice?.amount.
     */
    data class TotalPrice(
        val totalPrice: TotalPrice1?
    )

    data class Slot(
        val date: String
    )

    data class TotalPrice1(
        val amount: Double
    )
}
