/*
 * Passes the error fixer's outcomes back to the issuer selection: cancel only tracks an event,
 * retry reloads issuers with the checker cleared, and resolving tracks a close event and dismisses
 * the fragment.
 */
package app.hilt.fragments2

import app.debitcard.tracking.ConnectSeldeNexEvent
import app.debitcard.tracking.ConnectCardCloseEvent
import app.hilt5.ValidationCallbacks as CancelFailedRetryListener
import app.hilt5.MemberErrorFixerUiState

class CardIssuersCallbacks(private val fragment: CardIssuersSelectionFragment) :
    CancelFailedRetryListener {
    override fun onCancel() = fragment.viewModel.eventTracker.track(ConnectSeldeNexEvent)
    override fun onRetry() = with(fragment.viewModel) {
        // A null checker makes the fragment's fixError remove the shown fixer.
        memberErrorChecker.value = null
        loadIssuers()
    }

    override fun onUnresolvedError(error: MemberErrorFixerUiState.MemberErrorChecker) {
        // Intentionally ignored.
    }

    override fun onResolved() {
        with(fragment) {
            viewModel.eventTracker.track(ConnectCardCloseEvent)
            dismiss()
        }
    }
}
