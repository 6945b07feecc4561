/*
 * Basket listener that ignores both additions and removals.
 */
package bratetix

import nl.ah.appie.dto.belbetor.Item

class NoOpBasketItemListener : BasketItemListener {
    override fun onItemAdded(item: Item) = Unit

    override fun onItemRemoved(item: Item) = Unit
}
