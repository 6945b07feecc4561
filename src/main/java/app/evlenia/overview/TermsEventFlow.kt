/*
 * Forwards only StampsEvent.ShowTermsAndConditions values from upstream to the downstream
 * collector, and discards everything else.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TermsEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(TermsEventCollector(collector))
    }

    private class TermsEventCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Values of any other type return at once, so nothing is emitted downstream for them.
            if (value is StampsEvent.ShowTermsAndConditions) {
                collector.emit(value)
            }
        }
    }
}
