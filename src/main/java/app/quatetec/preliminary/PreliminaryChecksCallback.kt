/*
 * Relays the outcome of the member validation screen into the activity's view model as a
 * FlowResult. A resolved outcome emits ResultOk, while a retry or an unresolved error emits
 * ResultCancelled.
 */
package app.quatetec.preliminary

import app.hilt5.MemberErrorFixerUiState
import app.hilt5.ValidationCallbacks
import app.ui.result.FlowResult
import nl.ah.appie.quatetec.preliminary.checks.QuateTecPreliminaryChecksActivity

class PreliminaryChecksCallback(
    private val activity: QuateTecPreliminaryChecksActivity,
) : ValidationCallbacks {
    override fun onResolved() {
        // The emission goes through mutableResult, the same object the view model exposes as
        // result, so observers of result receive it.
        activity.viewModel.value.run {
            mutableResult.emit(FlowResult.ResultOk)
        }
    }

    override fun onRetry() {
        activity.viewModel.value.run {
            mutableResult.emit(FlowResult.ResultCancelled)
        }
    }

    override fun onCancel() {

    }

    override fun onUnresolvedError(
        error: MemberErrorFixerUiState.MemberErrorChecker,
    ) {
        activity.viewModel.value.run {
            mutableResult.emit(FlowResult.ResultCancelled)
        }
    }
}
