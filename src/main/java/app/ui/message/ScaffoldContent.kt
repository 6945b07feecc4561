package app.ui.message

import androidx.compose.runtime.Composable
import app.settings.SnackbarHost
import app.settings.SnackbarHostState

class ScaffoldContent(
    private val scaffoldState: SnackbarHostState?
) {
    @Composable
    operator fun invoke() {
        // scaffoldState may be null and is passed to SnackbarHost unchanged.
        SnackbarHost(
            hostState = scaffoldState,
            snackbar = ProductDetailsComposables.snackbarContent
        )
    }
}
