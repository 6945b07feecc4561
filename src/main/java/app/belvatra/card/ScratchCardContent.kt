/*
 * Binds the screen UI to the view model by passing the current state and the snackbar host to
 * ScratchScreen and mapping each UI callback to a view model method. Because uiState.value is read
 * here, this function recomposes on every state change. The AnimatedVisibilityScope receiver means
 * it can only be called inside an AnimatedVisibility content block, as ScratchCardScreen does.
 */
package app.belvatra.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.scratch.ScratchScreen
import app.settings.SnackbarHostState as MessageHostState
import app.belvatra.card.ViewState as DigitalScratchCardViewState

@Composable
fun AnimatedVisibilityScope.ScratchCardContent(
    viewModel: DigitalScratchCardViewModel,
    snackbarHostState: MessageHostState,
    uiState: State<DigitalScratchCardViewState>,
) {
    ScratchScreen(
        viewState = uiState.value,
        snackbarHostState = snackbarHostState,
        onCloseClick = remember(viewModel) { viewModel::onCloseClick },
        onErrorCloseClick = remember(viewModel) { viewModel::onErrorCloseClick },
        onErrorBackClick = remember(viewModel) { viewModel::onErrorBackClick },
        onScratchingStarted = remember(viewModel) { viewModel::onManualScratchingStarted },
        onAutoScratchClick = remember(viewModel) { viewModel::onAutoScratchClick },
        onScratchingCompleted = remember(viewModel) { viewModel::onScratchingCompleted },
        onNextScratchCardClick = remember(viewModel) { viewModel::onNextScratchCardClick },
        onErrorDialogDisplayed = remember(viewModel) { viewModel::onErrorDialogDisplayed },
        onAnswerSelected = remember(viewModel) { viewModel::onAnswerSelected },
        onQuestionConfirmed = remember(viewModel) { viewModel::onQuizQuestionConfirmed },
        onQuestionDisplayed = remember(viewModel) { viewModel::onQuizQuestionDisplayed },
    )
}
