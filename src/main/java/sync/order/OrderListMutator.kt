package sync.order

import app.list2.ShoppingList
import app.listing.ListItem
import app.shopping.list.ShoppingListMapper
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.ListLine

/**
 * The order list's side of a sync result, as app.mylist.sync.MyListMutator is the my list's: the
 * merged server list replaces the stored one, or its lines are added to it after an addition.
 */
class OrderListMutator : ShoppingListMapper<OrderList> {
    override fun replaceItem(oldItem: OrderList, newItem: OrderList) {
        oldItem.mergeDetachedCopy(newItem)
    }

    override fun updateLines(lines: List<ListLine<out ListItem>>, item: OrderList) {
        item.addLines(lines)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createItem(lines: List<*>, item: ShoppingList): ShoppingList =
        (item as OrderList).copy().apply { this.lines = lines as List<ListLine<out ListItem>> }
}
