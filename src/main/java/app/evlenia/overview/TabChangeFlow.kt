/*
 * A Flow that collects the upstream StampsEvent flow through TabChangeCollector, so downstream
 * collectors receive only TabClick events.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabChangeFlow(
    private val upstream: Flow<StampsEvent>,
) : Flow<StampsEvent.TabClick> {
    override suspend fun collect(collector: FlowCollector<StampsEvent.TabClick>) {
        upstream.collect(TabChangeCollector(collector))
    }
}
