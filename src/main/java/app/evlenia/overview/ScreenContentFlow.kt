/*
 * Filters the shared event stream to Init events: collecting it collects the upstream through a
 * wrapper collector that forwards Init and drops every other event.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class ScreenContentFlow(
    private val upstream: MutableSharedFlow<StampsEvent>
) : Flow<StampsEvent> {
    /**
     * A shared flow never completes, so this collect call suspends until the collecting coroutine
     * is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<StampsEvent>) {
        upstream.collect(ScreenContentCollector(collector))
    }

    class ScreenContentCollector(
        private val collector: FlowCollector<StampsEvent>
    ) : FlowCollector<StampsEvent> {
        override suspend fun emit(value: StampsEvent) {
            if (value is StampsEvent.Init) {
                collector.emit(value)
            }
        }
    }
}
