package app.slot.ui

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
internal fun NotificationSnackbar(snackbarHostState: SnackbarHostState) {
    val snackbarData = snackbarHostState.currentSnackbarData
    val shownState = remember { SnackbarHostState() }

    // Restarts whenever the current snackbar changes, shows it on the drawn host with the same
    // message and duration, and dismisses it from the caller's host once that copy has gone.
    LaunchedEffect(snackbarData) {
        snackbarHostState.currentSnackbarData?.let { data ->
            shownState.showSnackbar(
                message = data.message,
                duration = data.duration
            )
            data.dismiss()
        }
    }

    // The host is composed only while a snackbar is present, so nothing is drawn when it is empty.
    if (snackbarHostState.currentSnackbarData != null) {
        SnackbarHost(
            hostState = shownState,
            snackbar = SnackbarContentCache.snackbarActionLambda
        )
    }
}
