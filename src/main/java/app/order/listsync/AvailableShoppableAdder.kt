/*
 * For each entry of an ordered map from list item to optional quantity, passes the item, its image
 * URL and its quantity to updateLine, but only when the filter says the item is in the order.
 */
package app.order.listsync

import app.listing.ListItem
import app.order.minimum.ShoppableOrderFilter
import app.shoppinglist.ShoppingListSummary2

class AvailableShoppableAdder(
    private val availabilityHelper: ShoppableOrderFilter,
    private val linesEditor: ShoppingListSummary2
) {

    fun addAvailableShoppables(shoppableList: LinkedHashMap<ListItem, Int?>) {
        shoppableList.forEach { (listItem, quantity) ->
            if (availabilityHelper.isShoppableInOrder(listItem)) {
                linesEditor.updateLine(
                    listItem,
                    listItem.imageUrl,
                    quantity ?: 1
                )
            }
        }
    }
}
