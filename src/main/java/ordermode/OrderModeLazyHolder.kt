/*
 * Defers building OrderModeStateLiveData, and so its listener registration on the store, until
 * lazyOrderModeState is first read.
 */
package ordermode

import app.list2.ShoppingListHolder
import nl.ah.appie.listlogic.order.OrderList

class OrderModeLazyHolder(
        private val orderListStore: ShoppingListHolder<OrderList>
) {

    val lazyOrderModeState =
            lazy {
                OrderModeStateLiveData(orderListStore)
            }
}
