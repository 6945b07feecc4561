/*
 * Merges migrated product quantities, keyed by product id, into either the current order or the
 * personal list, chosen by order mode, and writes the merged lines back. In order mode they go to
 * updateOrder; otherwise they are set on a new MyList that is passed to the repository's update.
 * buildListLines adds each migrated quantity to the quantity of the existing product line with the
 * same parsed webshop id. The result holds one line per migrated id only, because existing lines
 * add their quantity but are not copied.
 */
package app.order.listsync

import app.checkout7.Product2
import app.mapping3.parseWebShopItemId
import app.order.OrderApiClient
import listdomain.IsOrderModeUseCase
import listdomain.MyListProcessor
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import ordermode.OrderModeHelper

class BasketListSyncer(
    private val orderApiClient: OrderApiClient,
    private val orderModeHelper: OrderModeHelper,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val shoppingListRepository: MyListProcessor
) {

    suspend fun syncBasket(migratedItems: HashMap<Long, Int>) {
        if (isOrderModeUseCase()) {
            // A null order or null lines gives an empty list, so every existing quantity counts as
            // 0.
            val productListLines = orderModeHelper.order?.lines?.filterIsInstance<ProductListLine>()
            val newLines = buildListLines(migratedItems, ArrayList(productListLines ?: emptyList()))

            orderApiClient.updateOrder(newLines, null)
        } else {
            val productListLines = orderModeHelper.myList?.lines?.filterIsInstance<ProductListLine>()
            val newLines = buildListLines(migratedItems, ArrayList(productListLines ?: emptyList()))

            val newShoppingList = MyList().apply {
                setLines(newLines)
            }

            shoppingListRepository.update(newShoppingList)
        }
    }

    private companion object {
        private fun buildListLines(
            migratedItems: HashMap<Long, Int>,
            productListLines: ArrayList<ProductListLine>?
        ): ArrayList<ProductListLine> {
            // Example: 60 migrated plus 50 already on the line gives 110, stored as 99; 3 migrated
            // with no matching line gives 3.
            val updatedTotals: Map<Long, Int> = migratedItems
                .mapValues { (productId, guestQuantity) ->
                    val customerQuantity = productListLines?.find { it.shoppable.id.parseWebShopItemId() == productId }?.quantity ?: 0

                    // A line never holds more than 99 items
                    minOf(guestQuantity + customerQuantity, 99)
                }

            // Each line gets a new priced Product2 built from the id alone, not the existing
            // line's product.
            return updatedTotals.entries
                .map { entry ->
                    ProductListLine(
                        Product2(
                            webshopId = entry.key,
                            isPriced = true,
                            shopType = Product2.ShopType.AH
                        )
                    )
                    .apply {
                        position = -1
                        quantity = entry.value
                    }
                }
                .let(::ArrayList)
        }
    }
}
