/*
 * Shows the notification snackbar on a given host state, passing along the current value of a
 * loading flag.
 */
package app.cookbook.favorites

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class ToggleContent(
    private val hostState: SnackbarHostState,
    private val isLoading: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        // Reading value during composition makes each change to the flag recompose the snackbar.
        val isLoading = isLoading.value

        NotificationSnackbar(
            hostState = hostState,
            isLoading = isLoading
        )
    }
}
