/*
 * Maps every upstream Boolean to exactly one Unit without filtering, so each value that reaches it
 * becomes a single signal; placed after the filter flow, it carries only the true values.
 */
package myorders.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingTriggerUnitFlow(private val upstream: Flow<Boolean>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(LoadingTriggerUnitCollector(collector))
    }

    private class LoadingTriggerUnitCollector<T>(
        private val downstream: FlowCollector<Unit>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as Boolean
            downstream.emit(Unit)
        }
    }
}
