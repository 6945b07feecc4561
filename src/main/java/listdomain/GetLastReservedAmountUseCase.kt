package listdomain

import app.checkout7.Product2
import app.list2.ShoppingListHolder
import javax.inject.Inject
import nl.ah.appie.listlogic.order.OrderList

/**
 * This helps with getting the last reserved amount for a given product.
 *
 * This returns non-sensical result if the user is not in order mode.
 * This does not return the quantity of the product in the list. Please use [GetShoppableQuantityUseCase]
 * for that.
 */
class GetLastReservedAmountUseCase @Inject constructor(

    val orderListStore: ShoppingListHolder<OrderList>,
) {
    /**
     * Returns 0 both when there is no order list and when the product has no reserved amount, so
     * those cases look the same.
     */
    fun getLastReservedAmount(product: Product2): Int = run {
        val reservedProductAmounts = orderListStore.list?.lastReservedItemAmounts ?: return@run 0
        val lastReservedAmount = reservedProductAmounts[product.webshopId]
        lastReservedAmount ?: 0
    }

    /** As [getLastReservedAmount]. */
    operator fun invoke(product: Product2): Int = getLastReservedAmount(product)
}
