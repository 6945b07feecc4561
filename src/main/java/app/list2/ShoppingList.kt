package app.list2

import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

/**
 * Lines are identified by item class plus item id, so one item has at most one line.
 */
interface ShoppingList {
    fun addLines(items: List<ListLine<out ListItem>>)
    fun addLine(item: ListLine<out ListItem>, position: Int)
    fun isEmpty(): Boolean
    fun isNotEmpty(): Boolean
    fun getItemCount(shoppable: ListItem?): Int
    fun setCrossedOff(line: ListLine<out ListItem>, isStricken: Boolean)
    fun setSort(sortKey: String?, sortOrder: Int)
    fun move(fromIndex: Int, toIndex: Int)
    val itemCount: Int
    fun delete(shoppable: ListItem)
    fun deleteAllLines()
    /**
     * An amount of 0 is ignored; a negative amount reduces or removes an existing line.
     */
    fun updateLine(shoppable: ListItem, listItemId: String?, amount: Int)

    /**
     * Returns the line for the product with this id
     *
     * @param productId productId
     * @return the line, or null when the product is not in the list
     */
    fun getLine(productId: Long): ListLine<out ListItem>?
    val lineCount: Int
    /**
     * May return the live backing list rather than a copy.
     */
    val lines: List<ListLine<out ListItem>>
    fun registerOnListChangeListener(listener: ListMetaListener)
    fun unregisterOnListChangeListener()
    /**
     * Lines are copied, so changing the copy leaves this list untouched.
     */
    fun copy(): ShoppingList

    /**
     * Returns the line for this shoppable
     *
     * @param shoppable shoppable
     * @return the line, or null when the shoppable is null or not in the list
     */
    fun getLine(shoppable: ListItem?): ListLine<out ListItem>?
}
