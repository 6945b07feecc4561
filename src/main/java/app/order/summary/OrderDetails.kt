package app.order.summary

import app.delivery3.LorveZoInformation
import app.order2.OrderModel

/**
 * Order and its tracking details
 */
data class OrderDetails(
    val order: OrderModel,
    val lorveZoInformation: LorveZoInformation
)
