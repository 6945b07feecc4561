/*
 * Restarts the step-by-step load, using the servings count currently selected in the view model's
 * state.
 */
package app.cooking.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnRetryClickedCoroutine(
    private val viewModel: RecipeStepByStepViewModel
) {
    suspend operator fun invoke() {
        val currentServings = viewModel.state.value.servings
        // The old job is cancelled before a new one starts, so only one load runs at a time. The
        // new job runs on the Default dispatcher and is stored in stepJob so that a later retry
        // can cancel it.
        viewModel.stepJob?.cancel()
        viewModel.stepJob = viewModel.viewModelScope.launch(
            context = Dispatchers.Default,
            block = { OnServingsChangedCoroutine(viewModel, currentServings.selected)() },
        )
    }
}
