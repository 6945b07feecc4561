package app.delivery.ui

import androidx.compose.runtime.Composable
import app.settings.Snackbar
import app.settings.SnackbarHost
import app.settings.SnackbarHostState
import scaffold.ScaffoldPadding

/**
 * Composable scaffold content that shows the snackbars queued in stateHolder, drawing each one as
 * a plain Snackbar.
 */
class AvailabilityBannerContent(
    val stateHolder: SnackbarHostState,
) : (@Composable (ScaffoldPadding) -> Unit) {
    @Composable
    override operator fun invoke(padding: ScaffoldPadding) {
        SnackbarHost(
            hostState = stateHolder,
            snackbar = { data -> Snackbar(snackbarData = data) },
        )
    }
}
