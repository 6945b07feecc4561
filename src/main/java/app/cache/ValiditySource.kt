package app.cache

import kotlinx.coroutines.flow.SharedFlow

/**
 * Emits Unit whenever cached data should be treated as stale; collectors reload on each emission.
 */
interface ValiditySource {
    val validityFlow: SharedFlow<Unit>

    /** Each time cached data became stale (as [validityFlow]). */
    val invalidations: SharedFlow<Unit> get() = validityFlow
}
