package app.slot.ui

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun NotificationSnackbar(snackbarHostState: SnackbarHostState) {
    val snackbarData = snackbarHostState.currentSnackbarData

    // Restarts whenever the current snackbar changes, and shows it again with the same message and
    // duration.
    LaunchedEffect(snackbarData) {
        snackbarHostState.currentSnackbarData?.let { data ->
            snackbarHostState.showSnackbar(
                message = data.message,
                duration = data.duration
            )
        }
    }

    // The host is composed only while a snackbar is present, so nothing is drawn when it is empty.
    if (snackbarHostState.currentSnackbarData != null) {
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = SnackbarContentCache.snackbarActionLambda
        )
    }
}
