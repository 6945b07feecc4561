package viewdata

import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes an observable Boolean whose StateFlow may also hold null besides true and false.
 */
interface BooleanFlowSource {
    val enabled: StateFlow<Boolean?>
}
