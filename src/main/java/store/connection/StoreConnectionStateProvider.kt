package store.connection

import viewdata.BooleanFlowSource

/**
 * Whether the phone is connected to a store now; unknown counts as not connected.
 */
class StoreConnectionStateProvider(
    private val storeConnectionStateHolder: BooleanFlowSource
) {
    operator fun invoke(): Boolean = storeConnectionStateHolder.enabled.value == true
}
