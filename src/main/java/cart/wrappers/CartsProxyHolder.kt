/*
 * Holds one CartsProxy, exposed read-only through its cartsProxy property.
 */
package cart.wrappers

import cart.sync.CartsProxy

class CartsProxyHolder(
    val cartsProxy: CartsProxy
)
