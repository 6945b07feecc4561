/*
 * Emits one UI effect navigating to the DorviRelFullFaq destination with the activated link's URL.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<MviAction>.WebLinkActivatedFlow(
    event: StampsEvent.WebLinkActivated
) {
    emit(MviAction.ApplyUiEffect(PurchaseOverviewEffect.Navigate(OverviewEffect.DorviRelFullFaq(event.url))))
}
