/*
 * Turns one visibility event into a single MviAction.UpdateState that wraps
 * PurchaseOverviewEvent.ChangeTooYoungErrorVisibility with the event's isVisible flag, and emits
 * it into the given collector.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class HideTooYoungAlertFlatMapLambda {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        event: StampsEvent.ChangeTooYoungErrorVisibilityEvent
    ) {
        collector.emitAll(
            flowOf(
                MviAction.UpdateState(
                    PurchaseOverviewEvent.ChangeTooYoungErrorVisibility(event.isVisible)
                )
            )
        )
    }
}
