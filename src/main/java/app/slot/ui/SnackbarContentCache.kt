package app.slot.ui

import androidx.compose.runtime.Composable
import app.label.text.RawString
import app.settings.SnackbarData
import app.settings.toDuration
import app.settings.SnackbarHost

/**
 * Holds one composable that NotificationSnackbar uses as its snackbar content. It redraws a
 * Material snackbar through the app's SnackbarHost as SnackbarData.Failure, with the message
 * wrapped in RawString and the duration converted by toDuration.
 */
internal object SnackbarContentCache {
    val snackbarActionLambda: @Composable (snackbarData: androidx.compose.material.SnackbarData) -> Unit =
        @Composable {
            val message = it.message
            val duration = it.duration
            SnackbarHost(
                snackbar = SnackbarData.Failure(
                    message = RawString(message),
                    duration = duration.toDuration()
                )
            )
        }
}
