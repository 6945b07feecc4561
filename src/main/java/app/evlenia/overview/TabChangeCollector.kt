/*
 * Filters a StampsEvent stream, forwarding only TabClick events to the wrapped collector and
 * dropping all other events.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

class TabChangeCollector(
    private val collector: FlowCollector<StampsEvent.TabClick>,
) : FlowCollector<StampsEvent> {
    override suspend fun emit(value: StampsEvent) {
        if (value is StampsEvent.TabClick) {
            collector.emit(value)
        }
    }
}
