package app.shoppinglist.model

import app.checkout7.Product2

/**
 * Entries are either catalog products or free-text notes; both carry a nullable quantity, a
 * position and a crossed-off flag.
 */
sealed interface ShoppingListEntry {
    data class Product(
        val productModel: Product2,
        val quantity: Int?,
        val position: Int,
        val crossedOff: Boolean
    ) : ShoppingListEntry

    data class Note(
        val quantity: Int?,
        val position: Int,
        val crossedOff: Boolean,
        val description: String
    ) : ShoppingListEntry
}
