package app.shoppinglist

import app.list2.ShoppingList
import app.list2.ShoppingListHolder
import nl.ah.appie.model.list.ProductListLine
import app.listing.ListItem
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.ListLine

class ShoppingListSummary2(
    val myListStore: ShoppingListHolder<MyList>,
    val orderListStore: ShoppingListHolder<OrderList>
) {

    /**
     * Returns zero when neither list is present.
     */
    fun getItemCount() = getActiveList()?.itemCount ?: 0

    fun getLine(shoppable: ListItem): ListLine<out ListItem>? = getActiveList()?.getLine(shoppable)

    /**
     * Does nothing when neither list is present.
     */
    fun updateLine(shoppable: ListItem, plainAmount: String?, cursorPosition: Int) {
        getActiveList()?.updateLine(shoppable, plainAmount, cursorPosition)
    }

    /**
     * Treats a missing list as empty.
     */
    fun isEmpty() = getActiveList()?.isEmpty() ?: true

    /** Whether the active list holds a line (not [isEmpty]). */
    fun isNotEmpty() = !isEmpty()

    /** Whether the active list holds no lines: [isEmpty]. */
    val isEmpty: Boolean
        @JvmName("isEmptyList") get() = isEmpty()

    /**
     * Whether the order being edited holds product amounts that the order does not yet reserve: a
     * product line whose amount differs from its last reserved amount, or a reserved product no longer
     * on the list. Without an order being edited there is nothing pending.
     */
    fun hasPendingChanges(): Boolean {
        val order = orderListStore.list ?: return false
        val amounts = order.lines.filterIsInstance<ProductListLine>()
            .associate { line -> line.shoppable.webshopId to line.quantity }
            .filterValues { amount -> amount > 0 }
        return amounts != order.lastReservedItemAmounts.filterValues { amount -> amount > 0 }
    }

    // The order list takes precedence over the personal list when present.
    fun getActiveList(): ShoppingList? = orderListStore.list ?: myListStore.list
}
