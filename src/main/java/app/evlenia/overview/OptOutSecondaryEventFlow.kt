/*
 * Forwards only StampsEvent.OptOutConfirmed values from the upstream flow, and drops every other
 * value before it reaches the downstream collector.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptOutSecondaryEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(OptOutSecondaryEventCollector(collector))
    }

    private class OptOutSecondaryEventCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Filtering happens on each emission, so collection stays lazy and ends when the
            // upstream ends.
            if (value is StampsEvent.OptOutConfirmed) {
                collector.emit(value)
            }
        }
    }
}
