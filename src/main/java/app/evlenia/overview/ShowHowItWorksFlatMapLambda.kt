/*
 * Handles a ShowHowItWorks event by emitting two actions in order: first a side effect wrapping
 * DismissOverviewAction for the view model, then a UI effect that navigates to
 * OverviewEffect.HowItWorks.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ShowHowItWorksFlatMapLambda(
    private val viewModel: DorviRelOverviewViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        event: StampsEvent.ShowHowItWorks
    ) {
        collector.emitAll(
            flowOf<Any?>(
                MviAction.SideEffect(DismissOverviewAction(viewModel)),
                MviAction.ApplyUiEffect(
                    PurchaseOverviewEffect.Navigate(OverviewEffect.HowItWorks)
                )
            )
        )
    }
}
