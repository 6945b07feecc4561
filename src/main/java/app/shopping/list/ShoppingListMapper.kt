/*
 * Contract for shopping-list mappers: createItem takes untyped lines and any ShoppingList, while
 * updateLines and replaceItem work on T.
 */
package app.shopping.list

import app.listing.ListItem
import app.list2.ShoppingList
import nl.ah.appie.model.list.ListLine

interface ShoppingListMapper<T : ShoppingList> {

    fun createItem(
        lines: List<*>,
        item: ShoppingList,
    ): ShoppingList

    fun updateLines(
        lines: List<ListLine<out ListItem>>,
        item: T,
    )

    fun replaceItem(
        oldItem: T,
        newItem: T,
    )
}
