/*
 * Represents the cart's load status: empty, loading, or loaded with a Cart.
 */
package cart

sealed class CartState {
    /**
     * Empty is a plain class, so two instances never compare equal; test it with is.
     */
    class Empty : CartState()
    data object Loading : CartState()
    class Loaded(val cart: Cart) : CartState()
}
