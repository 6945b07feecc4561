package app.ui.message

import androidx.compose.runtime.Composable
import app.productscreen.SnackbarComposables
import app.settings.SnackbarData

/**
 * The product page's shared composable slots: the top bar's title is empty (the page shows the
 * product's title in its header), snackbars are drawn as the app's snackbar.
 */
internal object ProductDetailsComposables {
    val emptyContent: @Composable () -> Unit = {}

    val snackbarContent: @Composable (SnackbarData) -> Unit = SnackbarComposables.snackbarContent
}
