/*
 * Shows a SnackbarHost bound to stateHolder, and draws each snackbar's data through the
 * app.settings SnackbarHost that takes a snackbar argument.
 */
package app.delivery.ui

import androidx.compose.runtime.Composable
import app.settings.SnackbarHost
import app.settings.SnackbarHostState

class AvailabilityBannerContent(
    val stateHolder: SnackbarHostState,
) {
    @Composable
    operator fun invoke(scaffoldHostState: androidx.compose.material.SnackbarHostState) {
        SnackbarHost(
            hostState = stateHolder,
            snackbar = { data -> SnackbarHost(snackbar = data) },
        )
    }
}
