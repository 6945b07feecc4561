package app.ui.message

import androidx.compose.runtime.Composable
import app.settings.SnackbarHost
import app.settings.SnackbarHostState

class ScaffoldContent(
    private val scaffoldState: SnackbarHostState?
) {
    @Composable
    operator fun invoke() {
        // Without a host state there is no snackbar to show.
        scaffoldState?.let {
            SnackbarHost(
                hostState = it,
                snackbar = ProductDetailsComposables.snackbarContent
            )
        }
    }
}
