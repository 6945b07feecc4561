package cart.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Listens to the outgoing changes flow and starts syncing the cart automatically.
 */
class StartSyncJob(private val proxy: DefaultCartsProxy) {
    /**
     * Suspends until the flow ends or scope is cancelled; each change burst that settles for
     * timeoutMillis starts one sync.
     */
    suspend fun run(scope: CoroutineScope) {
        proxy.outgoingChanges
            .onEach { }
            .debounce(proxy.timeoutMillis)
            .onEach {
                // Each quiet period cancels the sync before and replaces proxy.job with a new one.
                proxy.job?.cancel()
                proxy.job = scope.launch {
                    proxy.sync()
                }
            }
            .collect()
    }

}
