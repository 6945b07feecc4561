/*
 * Mirrors the snackbar currently held by the caller's host onto a private host and draws it as a
 * notification bar, styled as success or error by the flag. The caller's host only supplies the
 * message and duration, and its snackbar is dismissed only after the mirrored copy has gone.
 */
package app.ui.render

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.components.NotificationBar
import app.components.NotificationContent
import app.components.toDuration
import app.label.text.RawString

@Composable
public fun NotificationSnackbar(
    snackbarHostState: SnackbarHostState,
    isSuccess: Boolean
) {
    val shownState = remember { SnackbarHostState() }
    // Keyed on the caller's current data, so a new snackbar restarts the effect and cancels the
    // previous one, including any copy it was still showing; a null key does nothing.
    LaunchedEffect(snackbarHostState.currentSnackbarData) {
        val snackbarData: SnackbarData? = snackbarHostState.currentSnackbarData
        if (snackbarData != null) {
            val message: String = snackbarData.message
            val duration: SnackbarDuration = snackbarData.duration
            // Shows the message on the drawn host with the same duration; this suspends until that
            // copy is dismissed or times out, and then the caller's snackbar is dismissed.
            shownState.showSnackbar(message, duration = duration)
            snackbarData.dismiss()
        }
    }
    // The private host is composed only while the caller still holds a snackbar.
    if (snackbarHostState.currentSnackbarData != null) {
        SnackbarHost(
            hostState = shownState,
            snackbar = { data: SnackbarData ->
                NotificationBar(
                    content = if (isSuccess) {
                        // Both branches pass the message through unchanged and convert the
                        // duration with toDuration; they differ only in content type and drawable
                        // resource.
                        NotificationContent.Success(
                            RawString(data.message),
                            2131232010,
                            toDuration(data.duration)
                        )
                    } else {
                        NotificationContent.Error(
                            RawString(data.message),
                            2131231826,
                            toDuration(data.duration)
                        )
                    }
                )
            }
        )
    }
}
