package app.cache

import kotlinx.coroutines.flow.SharedFlow

/**
 * Emits Unit whenever cached data should be treated as stale; collectors reload on each emission.
 */
interface ValiditySource {
    val validityFlow: SharedFlow<Unit>
}
