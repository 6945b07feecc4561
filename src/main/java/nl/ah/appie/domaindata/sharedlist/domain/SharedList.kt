/*
 * Holds a shared shopping list: its id, its title and its entries.
 */
package nl.ah.appie.domaindata.sharedlist.domain

import androidx.annotation.Keep
import app.shoppinglist.model.ShoppingListEntry

@Keep
data class SharedList(
    val id: String,
    val title: String,
    val items: List<ShoppingListEntry>
) {
    /**
     * The companion invoke lets callers pass the entries as shoppables, which are then stored as
     * items.
     */
    companion object {
        /** A shared list of its entries (the shoppables). */
        operator fun invoke(id: String, title: String, shoppables: List<ShoppingListEntry>): SharedList =
            SharedList(id = id, title = title, items = shoppables)
    }
}
