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

    companion object {
        /** A product entry under the shared list mapper's names (its order on the list, its crossed-off flag). */
        fun ProductEntry(product: Product2, quantity: Int?, shoppableOrder: Int, isStricken: Boolean): ShoppingListEntry =
            Product(productModel = product, quantity = quantity, position = shoppableOrder, crossedOff = isStricken)

        /** A note entry under the shared list mapper's names. */
        fun NoteEntry(quantity: Int?, shoppableOrder: Int, isStricken: Boolean, description: String): ShoppingListEntry =
            Note(quantity = quantity, position = shoppableOrder, crossedOff = isStricken, description = description)
    }
}
