/*
 * Filters the shared event stream down to saving goal interactions: collecting this flow collects
 * the upstream through a wrapper that forwards only matching events.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class SavingGoalInteractionFlow(
    private val upstream: MutableSharedFlow<StampsEvent>
) : Flow<StampsEvent> {
    override suspend fun collect(collector: FlowCollector<StampsEvent>) {
        upstream.collect(SavingGoalInteractionCollector(collector))
    }

    class SavingGoalInteractionCollector(
        private val collector: FlowCollector<StampsEvent>
    ) : FlowCollector<StampsEvent> {
        override suspend fun emit(value: StampsEvent) {
            // Other event types are dropped silently, so the downstream never sees them.
            if (value is StampsEvent.OnSavingGoalInteraction) {
                collector.emit(value)
            }
        }
    }
}
