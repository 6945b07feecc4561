/*
 * Turns an OptOut event into two actions in order: first a side effect holding the view model,
 * then navigation to the opt-out confirmation dialog.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll

class OptOutFlatMapContinuation(private val viewModel: DorviRelOverviewViewModel) {
    suspend fun invoke(flowCollector: FlowCollector<MviAction>, event: StampsEvent.OptOut) {
        val actions = arrayOf<MviAction>(
            MviAction.SideEffect(ShowTransactionOverviewCallback(viewModel)),
            MviAction.ApplyUiEffect(PurchaseOverviewEffect.Navigate(OverviewEffect.OptOutConfirmationDialog(event.canOptOut)))
        )
        // Emission follows array order, and the dialog gets the event's canOptOut flag.
        flowCollector.emitAll(actions.asFlow())
    }
}
