/*
 * Holds the open and closed order lists plus an optional local order.
 */
package myorders.overview

import app.order2.OrderModel

data class ScreenData(
    val openOrders: List<OrderModel>,
    val closedOrders: List<OrderModel>,
    val localOrder: OrderModel?,
)
