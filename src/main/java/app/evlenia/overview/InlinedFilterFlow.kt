/*
 * Wraps each collector in InlinedFilterCollector, which drops every upstream event, so downstream
 * receives nothing while collect suspends until cancelled.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class InlinedFilterFlow(private val upstream: SharedFlow<StampsEvent>) : Flow<StampsEvent> {
    override suspend fun collect(collector: FlowCollector<StampsEvent>) {
        upstream.collect(InlinedFilterCollector(collector))
    }
}
