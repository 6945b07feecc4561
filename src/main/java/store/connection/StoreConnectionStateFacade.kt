package store.connection

import kotlinx.coroutines.flow.StateFlow
import viewdata.BooleanFlowSource

/**
 * Wraps the same kind of boolean flow source as the provider.
 */
class StoreConnectionStateFacade(
    private val storeConnectionStateHolder: BooleanFlowSource
) {
    /**
     * Whether the phone is connected to a store: null while unknown.
     */
    operator fun invoke(): StateFlow<Boolean?> = storeConnectionStateHolder.enabled
}
