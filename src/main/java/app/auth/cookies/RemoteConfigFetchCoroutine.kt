/*
 * Turns foreground refresh events into remote config fetches: run collects the transformed event
 * flow, and each value that reaches the collector triggers one fetch on the startup task.
 */
package app.auth.cookies

import app.startup.ForegroundRefresh
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.app.startup.RemoteConfigStartupTask

class RemoteConfigFetchCoroutine(
    private val configFlow: ForegroundRefresh,
    private val task: RemoteConfigStartupTask
) {
    suspend fun run() {
        tj.k_2.k(tj.k_2.a(configFlow.refreshEvents), 1)
            .collect(RemoteConfigFetchCollector(task))
    }

    class RemoteConfigFetchCollector(private val task: RemoteConfigStartupTask): FlowCollector<Unit> {
        /**
         * The Unit value carries nothing; only the emission itself matters.
         */
        override suspend fun emit(value: Unit) {
            task.fetchData()
        }
    }
}
