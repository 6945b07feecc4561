package store.connection

import viewdata.BooleanFlowSource

/**
 * Wraps the same kind of boolean flow source as the provider.
 */
class StoreConnectionStateFacade(
    val storeConnectionStateHolder: BooleanFlowSource
)
