/*
 * Emits one state update that marks loading as started, and returns once the collector accepts it.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

internal class OptOutFlowSuccessBuilder() {
    suspend operator fun invoke(collector: FlowCollector<MviAction>) =
        collector.emit(MviAction.UpdateState(PurchaseOverviewEvent.LoadingStarted))
}
