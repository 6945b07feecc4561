package app.productscreen

import androidx.compose.runtime.Composable
import app.settings.SnackbarData
import app.settings.SnackbarHost

/**
 * Composable snackbar content showing the given snackbar data.
 */
internal object SnackbarComposables {
    /**
     * Kept as a single lambda value so callers pass the same instance rather than a new lambda on
     * each recomposition.
     */
    val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        SnackbarHost(snackbar = snackbarData)
    }
}
