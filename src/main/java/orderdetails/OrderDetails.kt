package orderdetails

import orders.OrderItem

/** An order with its track-and-trace state. */
data class OrderDetails(val order: OrderItem, val tracking: OrderTracking = OrderTracking())

/** Where an order is on its way: the order's step, the delivery's step (when known) and a message. */
data class OrderTracking(
    val orderStep: OrderStep? = null,
    val deliveryStep: DeliveryStep? = null,
    val message: String? = null,
)

enum class OrderStep { ORDERED, PREPARING, ON_THE_WAY, DELIVERED }

enum class DeliveryStep { ORDERED, PREPARING, ON_THE_WAY, DELIVERED }
