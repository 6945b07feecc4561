package app.bridevel

import app.belbetor.rules.depositPerUnit
import app.belbetor.rules.pricePerUnit
import logging.Logger
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Item

/**
 * Holds the current basket; every read and write is synchronized on this holder.
 */
class BasketHolder {

    @get:Synchronized @set:Synchronized
    lateinit var basket: Basket

    @Synchronized
    fun removeItem(barcode: String): Item? {
        // Delete removes every item with this barcode, not only the first match.
        val itemMatch = basket.items.firstOrNull {
            it.barcode == barcode
        }
        if (itemMatch == null) {
            Logger.tag("SELF_SCAN")
            Logger.error(IllegalStateException("Item not exists in the basket when DELETE: $barcode."))
            return null
        }
        basket = basket.copy(
            items = basket.items.filterNot {
                it.barcode == barcode
            }
        )
        // Returns the removed item with quantity 0 so callers can report the removal.
        return itemMatch.copy(quantity = 0)
    }

    @Synchronized
    fun updateQuantity(quantity: Int, barcode: String): Item? {
        // Only the last matching item is updated when the barcode appears more than once.
        val itemMatch = basket.items.lastOrNull {
            it.barcode == barcode
        }
        if (itemMatch == null) {
            Logger.tag("SELF_SCAN")
            Logger.error(IllegalStateException("Item not exists in the basket when UPDATE: $barcode."))
            return null
        }
        val updateItem = itemMatch.copy(
            quantity = quantity,
            totalPrice = pricePerUnit(itemMatch) * quantity,
            deposit = when {
                // Deposit is kept only when positive per unit; otherwise it becomes null.
                depositPerUnit(itemMatch) > 0 -> depositPerUnit(itemMatch) * quantity

                else -> null
            }
        )
        // indexOf finds the first equal item, matching the last item only when no earlier entry is
        // equal to it.
        val updateIndex = basket.items.indexOf(itemMatch)
        val updatedItems = basket.items.toMutableList().also {
            it[updateIndex] = updateItem
        }
        basket = basket.copy(items = updatedItems)
        return updateItem
    }

}
