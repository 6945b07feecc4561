package app.cart.sync

import cart.Cart
import cart.CartLine
import nl.ah.appie.sync.cart.domain.exception.SyncException

/**
 * Interface for syncing the cart state.
 */
interface CartSyncer {

    /**
     * Nullable, so a cart mode may not be known yet.
     */
    val cartMode: Cart?

    /**
     * Loads the current cart state.
     */
    @Throws(SyncException.CartModeConflict::class, SyncException.DataRetrievingError::class)
    suspend fun load(): Cart

    /**
     * Returns the resulting cart and can fail with the same exceptions as load.
     */
    @Throws(SyncException.CartModeConflict::class, SyncException.DataRetrievingError::class)
    suspend fun sync(lines: List<@JvmSuppressWildcards CartLine>): Cart
}
