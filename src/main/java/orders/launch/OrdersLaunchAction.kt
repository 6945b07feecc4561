/*
 * Declares two launch actions, the orders action and a nested fetch-orders action, each created
 * once in a companion object and exposed as a static field.
 */
package orders.launch

import app.launch.LaunchActionBase

class OrdersLaunchAction(uri: String) : LaunchActionBase(uri) {
    companion object {
        @JvmField
        val ordersLaunchAction = OrdersLaunchAction("Orders.OrdersLaunchAction")
    }

    class FetchOrdersAction(action: String) : LaunchActionBase(action) {
        companion object {
            @JvmField
            val fetchOrdersAction = FetchOrdersAction("Orders.OrdersLaunchAction_FetchOrdersAction")
        }
    }
}
