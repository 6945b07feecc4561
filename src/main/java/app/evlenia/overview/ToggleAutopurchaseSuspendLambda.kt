/*
 * Runs the autopurchase toggle as an MVI step: it emits a loading state, calls the toggle use
 * case, then maps the Result2 into actions emitted in order.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import app.member.update.UpdateMemberOutcome
import result.Result2

// Shows loading, toggles autopurchase and emits the actions for the outcome.
internal suspend fun DorviRelOverviewMviViewModel.toggleAutopurchaseFlow(
    collector: FlowCollector<MviAction>,
    event: StampsEvent,
) {
    // Emitted before the suspending use case call, so loading shows while it runs.
    collector.emit(MviAction.UpdateState(PurchaseOverviewEvent.LoadingStarted))
    val actions = when (val result = toggleStampsAutoPurchaseUseCase()) {
        is Result2.Success -> {
            val isEnabled = result.value
            // On success, for example true, the task runs first, then AutopurchaseChanged(true) is
            // applied, then LoadingFinished.
            listOf(
                MviAction.Run(AutopurchaseToggledTask(this, isEnabled)),
                MviAction.UpdateState(PurchaseOverviewEvent.AutopurchaseChanged(isEnabled)),
                MviAction.UpdateState(PurchaseOverviewEvent.LoadingFinished),
            )
        }
        is Result2.Failure -> {
            val error = result.error
            // A TooYoung failure becomes a state change that shows the alert; any other failure
            // goes unchanged to ShowError.
            if (error is UpdateMemberOutcome.Failure.TooYoung) {
                listOf(MviAction.UpdateState(PurchaseOverviewEvent.TooYoungAlertVisibilityChanged(true)))
            } else {
                listOf(MviAction.SideEffect(PurchaseOverviewSideEffect.ShowError(error)))
            }
        }
    }
    for (action in actions) {
        collector.emit(action)
    }
}
