package app.ui.components

import androidx.compose.runtime.Composable
import evteTro.presenter.ProgressIndicatorState

/** The error slot of a screen: the given error state with its retry button. */
@Composable
fun ProgressIndicator(errorData: ProgressIndicatorState, onRetry: () -> Unit) {
    ProgressIndicator(state = errorData, onRetryClicked = onRetry)
}
