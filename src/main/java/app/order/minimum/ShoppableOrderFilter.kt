/*
 * Decides whether a list item may be shown while ordering: in order mode, a product outside the
 * assortment stays shoppable only if the active order list records a last-reserved amount for its
 * webshop id.
 */
package app.order.minimum

import androidx.compose.runtime.Stable
import app.listing.ListItem
import app.checkout7.Product2 as Product
import app.mapping3.isInAssortment
import app.shoppinglist.ShoppingListSummary2 as ShoppingListSummary
import listdomain.IsOrderModeUseCase
import ordermode.OrderModeHelper

class ShoppableOrderFilter(
    val linesEditor: ShoppingListSummary,
    val isOrderModeUseCase: IsOrderModeUseCase,
    val orderModeHelper: OrderModeHelper,
) {

    @Stable
    fun isShoppableInOrder(shoppable: ListItem): Boolean {
        // Non-products, and products outside order mode, keep the default true.
        var result = true
        if (shoppable is Product) {
            if (isOrderModeUseCase.isOrderMode() && !shoppable.isInAssortment()) {
                val activeList = linesEditor.orderListStore.list
                val amount = activeList?.lastReservedItemAmounts?.get(shoppable.webshopId)
                if (amount == null) {
                    result = false
                }
            }
        }
        return result
    }
}
