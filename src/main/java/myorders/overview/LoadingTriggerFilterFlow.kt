/*
 * Passes each upstream Boolean downstream only when it is true and drops every false, so
 * downstream collectors see an emission only when the mapped reload condition holds.
 */
package myorders.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingTriggerFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadingTriggerFilterCollector(collector))
    }

    private class LoadingTriggerFilterCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value as Boolean) {
                downstream.emit(value)
            }
        }
    }
}
