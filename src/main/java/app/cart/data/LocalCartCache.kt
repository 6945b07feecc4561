/*
 * Holds the most recently set local cart under a lock on this instance; calling get before
 * setCartMode throws, because the lateinit field is still unset.
 */
package app.cart.data

import app.cart.sync.CartModeHolder
import cart.Cart
import logging.Logger

class LocalCartCache : CartModeHolder {
    private lateinit var cart: Cart

    override fun setCartMode(cart: Cart) {
        Logger.tag("CART_SYNC_TAG")
        Logger.log("Set LOCAL cache ${cart.lines.size} lines.")
        synchronized(this) {
            this.cart = cart
        }
    }

    override fun get(): Cart = synchronized(this) {
        this.cart
    }
}
