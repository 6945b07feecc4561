/*
 * Gives a lazy-list item's key as its index and ignores the item itself.
 */
package orders.ui

import ixnobex.SelroRaItem

class ItemKeyFunction : (Int, SelroRaItem) -> Int {
    override fun invoke(index: Int, item: SelroRaItem): Int {
        return index
    }
}
