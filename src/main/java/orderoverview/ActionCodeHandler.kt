/*
 * Acts as the callback for an entered action code. It records the submission event before handing
 * the code to the view model.
 */
package orderoverview

import androidx.lifecycle.viewModelScope
import app.checkout.analytics.SubmitActionReceipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles action code submission to viewmodel.
 */
internal class ActionCodeHandler(
    private val viewModel: OrderOverviewViewModel,
) : (String) -> Unit {
    override fun invoke(actionCode: String) {
        viewModel.eventTracker.track(SubmitActionReceipt())
        // Submission runs on a background dispatcher and is cancelled with the view model's scope.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.submitActionCodeContinuation(actionCode)
        }
    }
}
