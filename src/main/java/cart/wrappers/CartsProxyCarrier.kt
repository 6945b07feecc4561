/*
 * Wraps one CartsProxy, whose reference is fixed at construction.
 */
package cart.wrappers

import cart.sync.CartsProxy

class CartsProxyCarrier(
    val cartsProxy: CartsProxy
)
