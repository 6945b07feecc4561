/*
 * Builds an OrderModel from the stored order list. Gives null when the store holds no order list.
 */
package listdomain

import app.list2.ShoppingListHolder
import app.order2.OrderModel
import javax.inject.Inject
import nl.ah.appie.listlogic.order.OrderList

class GetOrderModelUseCase @Inject constructor(
    val orderListStore: ShoppingListHolder<OrderList>,
) {
    val orderModel: OrderModel? get() = orderListStore.list?.toOrderModel()
}
