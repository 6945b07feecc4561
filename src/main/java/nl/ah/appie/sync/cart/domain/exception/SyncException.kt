package nl.ah.appie.sync.cart.domain.exception

import nl.ah.appie.framework.network.error.RequestException

/**
 * A failed call of the shop cart's sync, with the request's failure as its cause: the server's cart
 * is not in shop mode (412), or the cart could not be read or written.
 */
sealed class SyncException(cause: RequestException) : Exception(cause) {
    class CartModeConflict(cause: RequestException) : SyncException(cause)
    class DataRetrievingError(cause: RequestException) : SyncException(cause)
}
