/*
 * Pairs a cart item with its quantity, positions and strikethrough flag, exposing the item's key.
 */
package cart

data class CartLine(
    val cartItem: CartItem,
    val quantity: Int,
    val position: Int,
    val sortingPosition: Int,
    val strikethrough: Boolean
) {
    /**
     * Declared in the body, so it is left out of equals and is recomputed by copy().
     */
    val key = cartItem.key
}
