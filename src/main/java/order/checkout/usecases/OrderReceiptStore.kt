/*
 * Holds a holder of order lists but declares no functions.
 */
package order.checkout.usecases

import app.list2.ShoppingListHolder
import nl.ah.appie.listlogic.order.OrderList

class OrderReceiptStore(
    private val orderListStore: ShoppingListHolder<OrderList>
)
