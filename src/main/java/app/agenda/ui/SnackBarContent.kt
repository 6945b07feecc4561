/*
 * Shows the agenda's snackbar and passes a message only when the state is Content. Any other state
 * gives SnackbarHost a null snackbar.
 */
package app.agenda.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.checkout.viewdata.ViewState
import app.settings.SnackbarHost

internal class SnackBarContent(
    val viewData: ViewState,
    val onSnackBarDismissed: () -> Unit
) {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        val snackBarHostState = (viewData as? ViewState.Content)
            ?.snackBarMessageViewData

        SnackbarHost(
            snackbar = snackBarHostState,
            onSnackBarDismissed = onSnackBarDismissed
        )
    }
}
