/*
 * Filters a StampsEvent stream by forwarding only ToggleStampsAutopurchase events to the wrapped
 * collector; every other event is dropped without being emitted.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

public class ToggleAutopurchaseCollector(
    private val collector: FlowCollector<StampsEvent.ToggleStampsAutopurchase>,
) : FlowCollector<StampsEvent> {
    override suspend fun emit(value: StampsEvent) {
        if (value is StampsEvent.ToggleStampsAutopurchase) {
            collector.emit(value)
        }
    }
}
