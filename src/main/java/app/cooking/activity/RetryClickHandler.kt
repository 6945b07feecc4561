/*
 * Retry reloads the steps in the view model's scope, using the servings currently in uiState.
 */
package app.cooking.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RetryClickHandler(private val viewModel: RecipeStepByStepViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.loadSteps(viewModel.uiState.value.servings.currentServings) }
    }
}
