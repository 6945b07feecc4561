/*
 * Maps each upstream value to an MviAction.UpdateState that holds
 * PurchaseOverviewEvent.PremiumBoosterChanged built from the value's isEnabled flag; collect wraps
 * the downstream collector, so the mapping runs per collection.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operator that:
 * - bridges StampsEvent.TogglePremiumBoosterSuccess into PurchaseOverviewEvent.PremiumBoosterChanged
 */
internal class PremiumBoosterFlow2(
    private val upstream: PremiumBoosterFilterFlow
) : Flow<MviAction.UpdateState> {
    override suspend fun collect(collector: FlowCollector<MviAction.UpdateState>) {
        upstream.collect(PremiumBoosterCollector<Any?>(collector))
    }

    class PremiumBoosterCollector<T>(
        private val collector: FlowCollector<MviAction.UpdateState>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every value must be a TogglePremiumBoosterSuccess; any other value, null included,
            // makes this cast throw ClassCastException and ends the collection.
            val event = value as StampsEvent.TogglePremiumBoosterSuccess
            collector.emit(MviAction.UpdateState(PurchaseOverviewEvent.PremiumBoosterChanged(event.isEnabled)))
        }
    }
}
