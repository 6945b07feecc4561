/*
 * Returns the item's stable ID and ignores the Int argument.
 */
package app.checkout2

import list.item.ListItem

/**
 * Selector for stable IDs
 */
class ItemIdSelector : Function2<Int, ListItem, Any> {
    override fun invoke(p1: Int, p2: ListItem): Any {
        return p2.getStableId()
    }
}
