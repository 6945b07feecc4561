/*
 * Turns each booster-cancelled event from the source into one UpdateState action carrying
 * Invalidate, emitted in the collector's own coroutine as each event arrives.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TogglePremiumBoosterFlow2(
    private val sourceFlow: Flow<StampsEvent.TogglePremiumBoosterCancelled>,
) : Flow<MviAction.UpdateState> {

    override suspend fun collect(collector: FlowCollector<MviAction.UpdateState>) {
        // Each collect starts a new collection of sourceFlow, so this flow is exactly as cold or
        // hot as its source.
        sourceFlow.collect(TogglePremiumBoosterCollector(collector))
    }

    private class TogglePremiumBoosterCollector(
        private val downstream: FlowCollector<MviAction.UpdateState>,
    ) : FlowCollector<StampsEvent.TogglePremiumBoosterCancelled> {
        // map cancelled events to an Invalidate state update
        override suspend fun emit(value: StampsEvent.TogglePremiumBoosterCancelled) {
            downstream.emit(
                MviAction.UpdateState(
                    stateUpdate = PurchaseOverviewEvent.Invalidate,
                ),
            )
        }
    }
}
