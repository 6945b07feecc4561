/*
 * Receives an Item when it is added to or removed from a basket.
 */
package bratetix

import nl.ah.appie.dto.belbetor.Item

interface BasketItemListener {
    fun onItemAdded(item: Item)

    fun onItemRemoved(item: Item)
}
