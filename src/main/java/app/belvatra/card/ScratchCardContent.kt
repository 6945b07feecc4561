package app.belvatra.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.scratch.ScratchScreen
import app.settings.MessageHostState

@Composable
fun AnimatedVisibilityScope.ScratchCardContent(
    viewModel: DigitalScratchCardViewModel,
    snackbarHostState: MessageHostState,
    uiState: State<DigitalScratchCardViewState>,
) {
    // Each callback is remembered per view model so the lambdas keep a stable identity and do not
    // force ScratchScreen to recompose on every state change.
    ScratchScreen(
        viewState = uiState.value,
        scaffoldMessage = snackbarHostState,
        onCloseClick = remember(viewModel) { viewModel::onCloseClick },
        onErrorCloseClick = remember(viewModel) { viewModel::onErrorCloseClick },
        onErrorBackClick = remember(viewModel) { viewModel::onErrorBackClick },
        onScratchingStarted = remember(viewModel) { viewModel::onManualScratchingStarted },
        onAutoScratchingClick = remember(viewModel) { viewModel::onAutoScratchClick },
        onScratchingCompleted = remember(viewModel) { viewModel::onScratchingCompleted },
        onNextScratchCardClick = remember(viewModel) { viewModel::onNextScratchCardClick },
        onErrorDialogDisplayed = remember(viewModel) { viewModel::onErrorDialogDisplayed },
        onAnswerSelected = remember(viewModel) { viewModel::onAnswerSelected },
        onSendQuizResult = remember(viewModel) { viewModel::onQuizQuestionConfirmed },
        onQuizQuestionDisplayed = remember(viewModel) { viewModel::onQuizQuestionDisplayed },
    )
}
