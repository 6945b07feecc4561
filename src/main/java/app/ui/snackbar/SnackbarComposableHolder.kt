package app.ui.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object SnackbarComposableHolder {
    /**
     * Keyed on data so each shown snackbar gets its own dismiss action and a new message never
     * reuses the old one.
     */
    val SnackbarContentLambda: @Composable (SnackbarData) -> Unit = { data ->
        val message = data.visuals.message
        val action = remember(data) { SnackbarDismissAction(data) }
        SnackbarComponents.SnackbarMessage(message, action)
    }
}
