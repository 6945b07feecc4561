/*
 * Emits a single loading-started state update into the given collector when invoked.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

class ScreenContentEmitter {
    suspend operator fun invoke(collector: FlowCollector<MviAction>) {
        collector.emit(MviAction.UpdateState(PurchaseOverviewEvent.LoadingStarted))
    }
}
