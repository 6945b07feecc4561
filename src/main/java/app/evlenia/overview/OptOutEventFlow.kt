/*
 * Forwards only StampsEvent.OptOut values from the upstream flow to the downstream collector, and
 * drops all others.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptOutEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(OptOutEventCollector(collector))
    }

    private class OptOutEventCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Other values are dropped without error, so upstream collection carries on past them.
            if (value is StampsEvent.OptOut) {
                collector.emit(value)
            }
        }
    }
}
