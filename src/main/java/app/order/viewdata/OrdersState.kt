/*
 * Holds the orders screen state: loading, empty with its view data, loaded orders, or error.
 */
package app.order.viewdata

import myorders.overview.OrderHubItem

sealed interface OrdersState {
    data object Loading : OrdersState
    data class Empty(val viewData: OrdersEmptyStateViewData) : OrdersState
    data class Content(val orders: List<OrderHubItem>) : OrdersState
    data object Error : OrdersState
}
