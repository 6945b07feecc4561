/*
 * Renders the recipe screen from the view model's recipe state flow: a full-size loading
 * indicator, an error indicator with retry, or the content on success. A close button stays on top
 * in every state. The navigation effect links the view model to onDismiss.
 */
package teltelio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.ui.components.ProgressIndicator
import evteTro.presenter.ProgressIndicatorState
import app.design.utils.screenContainer
import app.errormapping.toErrorCode
import app.ingredient.selection.IngredientAction
import app.ingredient.selection.ServingsState
import app.teltelio.ui.CloseButtonOverlay
import app.teltelio.ui.TelteLioContent
import app.teltelio.ui.TelteLioNavigationEffect

@Composable
internal fun TelteLioScreen(viewModel: TelteLioViewModel, onDismiss: (IngredientAction.Close) -> Unit) {
    // collectAsState recomposes the screen each time the flow emits a new servings state.
    val state by viewModel.recipeStateFlow.collectAsState()

    TelteLioNavigationEffect(viewModel, onDismiss)
    Column(
        modifier = Modifier
            .screenContainer()
    ) {
        // Keeps the close button drawn above the content below it
        CloseButtonOverlay(modifier = Modifier.zIndex(1f), onClick = viewModel::onCloseClicked)
        // Binding to a local val lets the branches smart-cast, which the delegated state property
        // does not allow.
        when (val stateValue = state) {
            is ServingsState.Loading -> {
                ProgressIndicator(modifier = Modifier.fillMaxSize(), state = ProgressIndicatorState.LOADING)
            }
            is ServingsState.Error -> {
                // The error is mapped to an error code that becomes the indicator's state. Retry
                // is handed back to the view model.
                ProgressIndicator(
                    modifier = Modifier.fillMaxSize(),
                    state = stateValue.error.toErrorCode(),
                    onRetryClicked = viewModel::onRetryClicked
                )
            }
            is ServingsState.Success -> {
                TelteLioContent(
                    modifier = Modifier.fillMaxSize(),
                    viewModel = viewModel,
                    viewData = stateValue
                )
            }
        }
    }
}
