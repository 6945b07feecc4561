/*
 * Maps a ShowTermsAndConditions event to one UI effect that navigates to terms and conditions, and
 * ignores the event's contents.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class TermsFlatMapContinuation {
    suspend fun invoke(flowCollector: FlowCollector<MviAction>, event: StampsEvent.ShowTermsAndConditions) {
        flowCollector.emitAll(flowOf(MviAction.ApplyUiEffect(PurchaseOverviewEffect.Navigate(OverviewEffect.TermsAndConditions))))
    }
}
