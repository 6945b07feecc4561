/*
 * Lists the navigation actions the order hub can request; only opening an order detail carries
 * data, the order's id.
 */
package myorders.overview

sealed interface OrderHubAction {
    data object Login : OrderHubAction

    data object ActivateOnlineOrdering : OrderHubAction

    data class OrderDetail(val orderId: Long) : OrderHubAction

    data object Promotion : OrderHubAction

    data object MyList : OrderHubAction

    data object CheckIn : OrderHubAction
}
