package store.connection

import viewdata.BooleanFlowSource

/**
 * Holds the store connection flag source privately and exposes nothing else.
 */
class StoreConnectionStateProvider(
    private val storeConnectionStateHolder: BooleanFlowSource
)
