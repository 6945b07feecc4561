package listdomain

import app.checkout7.Product2
import app.list2.ShoppingListHolder
import javax.inject.Inject
import nl.ah.appie.listlogic.order.OrderList

/**
 *  Checks if a given product is a reserved product.
 *
 *  This returns non-sensical result if the user is not in order mode.
 */
class IsLastReservedProductUseCase @Inject constructor(
    val orderListStore: ShoppingListHolder<OrderList>,
) {
    /**
     * True only when the product has an entry, even one whose amount is 0.
     */
    fun isLastReserved(product: Product2): Boolean = run {
        val reservedProductAmounts = orderListStore.list?.lastReservedItemAmounts
        val lastReservedAmount = reservedProductAmounts?.get(product.webshopId)
        lastReservedAmount != null
    }
}
