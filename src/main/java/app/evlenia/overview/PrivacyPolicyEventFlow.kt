/*
 * Forwards only StampsEvent.ShowPrivacyPolicy values from upstream to the downstream collector,
 * and discards everything else.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivacyPolicyEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    /**
     * Each collect call gets a new filtering collector, so separate collections share no state.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(PrivacyPolicyEventCollector(collector))
    }

    private class PrivacyPolicyEventCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is StampsEvent.ShowPrivacyPolicy) {
                collector.emit(value)
            }
        }
    }
}
