package solnoto

import app.hilt5.MemberErrorFixerUiState
import app.hilt5.ValidationCallbacks
import enrollment.EnrollmentAction

/**
 * Holds the fragment only to reach its view model. The view model outlives view recreation, so it
 * is read at callback time rather than captured.
 */
class PushConfirmationListener(private val fragment: SolnoToFragment) : ValidationCallbacks {
    override fun onResolved() {
        fragment.confirmationViewModel.let {
            it.events.value = EnrollmentAction.FixMemberError(null)
            it.decideNextStep()
        }
    }

    override fun onUnresolvedError(error: MemberErrorFixerUiState.MemberErrorChecker) {
    }

    /**
     * Cancel only records analytics and does not change events, so the screen stays as it is.
     */
    override fun onCancel() {
        fragment.confirmationViewModel.pushConfirmationAnalyticsManager.sendConnectSeldeNexEvent()
    }

    override fun onRetry() {
        fragment.confirmationViewModel.let {
            it.pushConfirmationAnalyticsManager.sendConnectCardCloseEvent()
            it.events.value = EnrollmentAction.FixMemberError(null)
        }
    }
}
