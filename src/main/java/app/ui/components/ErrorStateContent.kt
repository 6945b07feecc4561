package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import evteTro.presenter.ProgressIndicatorState

/** A list's error (or loading) state in its own row: the progress indicator's [state], its retry calling [retryListener]. */
@Composable
fun ErrorStateContent(
    state: ProgressIndicatorState,
    retryListener: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ProgressIndicator(modifier = modifier, state = state, onRetryClicked = retryListener)
}
