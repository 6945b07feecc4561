/*
 * Runs an opt-out: it emits a tracking side effect, asks the owner's repository to change the
 * membership, and then emits follow-up actions chosen by the result. The first tracking action is
 * emitted before the update request is made. The result actions reach the collector only after the
 * request returns, in list order.
 */
package app.evlenia.overview

import app.common.result.Result2
import app.loyalty.stamps.OptOutEvent
import app.loyalty.stamps.StopConfirmStampsEvent
import app.member.update.UpdateMemberOutcome
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.member.domain.model.MembershipModel

internal class OptOutFlowBuilder(
    private val owner: DorviRelOverviewViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<MviAction>) {
        collector.emit(
            MviAction.SideEffect {
                owner.eventTracker.tracker.track(StopConfirmStampsEvent)
            }
        )
        // On success, the opt-out is tracked and the success dialog is shown. On failure, the
        // current data is restored in state first, and then one error path is chosen.
        val newEvents = when (val result = owner.optOutForDorviRelUseCase.repository.updateMembership(MembershipModel.DIGITAL_AH_STAMPS)) {
            is Result2.Success -> listOf(
                MviAction.SideEffect {
                    owner.eventTracker.tracker.track(OptOutEvent)
                },
                MviAction.ApplyUiEffect(
                    PurchaseOverviewEffect.Navigate(
                        effect = OverviewEffect.OptOutSuccessDialog
                    )
                ),
            )

            is Result2.Failure -> listOf(
                MviAction.UpdateState(
                    PurchaseOverviewEvent.ShowCurrentData
                ),
                if (result.value is UpdateMemberOutcome.Failure.TooYoung) {
                    // A too-young outcome is shown inline through state instead of through the
                    // failure dialog.
                    MviAction.UpdateState(
                        PurchaseOverviewEvent.TooYoungErrorVisibilityChanged(isVisible = true)
                    )
                } else {
                    MviAction.ApplyUiEffect(
                        PurchaseOverviewEffect.Navigate(
                            effect = OverviewEffect.OptOutFailureDialog(result.value)
                        )
                    )
                },
            )
        }
        newEvents.forEach { event ->
            collector.emit(event)
        }
    }
}
