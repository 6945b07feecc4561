/*
 * Builds the scaffold body for a failed load: a progress indicator in the failure's state, wired
 * to the actions' retry callback.
 */
package app.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import pelnetro.presentation.ViewState
import app.pelnetro.ui.PelneTroScreenActions
import app.ui.components.ProgressIndicator

internal fun PelneTroScreenActions.ScaffoldBodyWrapper(state: ViewState.Failure): @Composable (PaddingValues) -> Unit {
    return {
        ProgressIndicator(
            state = state.progressIndicatorState,
            onRetryClicked = onRetryClicked,
        )
    }
}
