/*
 * Forwards only StampsEvent.OptOutDeclined values from the upstream flow to the downstream
 * collector, and drops all other values.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptOutTertiaryEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(OptOutTertiaryEventCollector(collector))
    }

    private class OptOutTertiaryEventCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Emitting suspends until the downstream collector accepts the value, so the upstream
            // waits on it.
            if (value is StampsEvent.OptOutDeclined) {
                collector.emit(value)
            }
        }
    }
}
