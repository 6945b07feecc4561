/*
 * Maps a ShowPrivacyPolicy event to a single UI effect that navigates to the privacy screen, and
 * never reads the event's contents.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class PrivacyPolicyFlatMapContinuation {
    suspend fun invoke(flowCollector: FlowCollector<MviAction>, event: StampsEvent.ShowPrivacyPolicy) {
        flowCollector.emitAll(flowOf(MviAction.ApplyUiEffect(PurchaseOverviewEffect.Navigate(OverviewEffect.Privacy))))
    }
}
