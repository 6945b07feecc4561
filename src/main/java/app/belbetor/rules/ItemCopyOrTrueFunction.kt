/*
 * Two one-argument functions share this class, picked by id. Id 0 copies an item with plusAllowed
 * off. Any other id requires an Item and returns true.
 */
package app.belbetor.rules

import nl.ah.appie.dto.belbetor.Item

internal class ItemCopyOrTrueFunction(val id: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (id) {
            0 -> {
                // A null item yields null.
                val item = input as Item?
                // Keeps every other property of the item
                return item?.copy(plusAllowed = false)
            }
            else -> {
                // The cast fails on any input that is not a non-null Item.
                input as Item
                return true
            }
        }
    }
}
