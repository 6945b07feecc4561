package app.cart.data

import cart.Cart
import logging.Logger

/**
 * Kind of a Cache layer.
 *
 * It stores the latest successfully retrieved or updated cart.
 */
class ServerCartCache {

    /**
     * Starts as an empty Cart, so getCart never fails before the first successful fetch or update.
     */
    private var cart: Cart = Cart()

    fun updateCache(cart: Cart) {
        Logger.tag("CART_SYNC_TAG")
        Logger.log("Set SERVER cache ${cart.lines.size} lines.")
        synchronized(this) {
            this.cart = cart
        }
    }

    fun getCart(): Cart = synchronized(this) { cart }
}
