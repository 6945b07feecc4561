/*
 * Wraps a HomeEventListener as a function value; calling it forwards each ShoppingEvent to
 * onShoppingEvent.
 */
package app.home3

import app.home2.HomeEventListener
import app.home2.ShoppingEvent

class ShoppingEventReference(
    private val receiver: HomeEventListener
) : (ShoppingEvent) -> Unit {
    override fun invoke(p0: ShoppingEvent) {
        receiver.onShoppingEvent(p0)
    }
}
