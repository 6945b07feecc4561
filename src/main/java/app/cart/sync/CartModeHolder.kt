package app.cart.sync

import cart.Cart

/**
 * Interface to hold the current cart mode.
 */
interface CartModeHolder {
    /**
     * The value set here is the one get returns.
     */
    fun setCartMode(cartMode: Cart)

    fun get(): Cart
}
