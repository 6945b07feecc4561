/*
 * Turns a nullable Boolean state into a plain Boolean flow by wrapping each downstream collector,
 * so every upstream value is forwarded as it arrives.
 */
package app.mylist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class BooleanValueFlow(upstream: StateFlow<Boolean?>) : Flow<Boolean> {
    private val upstream: Flow<Boolean?> = upstream

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        upstream.collect(
            BooleanValueCollector(collector)
        )
    }

    private class BooleanValueCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Boolean?> {
        override suspend fun emit(
            value: Boolean?
        ) {
            // Null becomes false, so collectors cannot tell unset from false.
            collector.emit(value == true)
        }
    }

}
