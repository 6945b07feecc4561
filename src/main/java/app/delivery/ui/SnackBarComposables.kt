/*
 * A composable lambda that renders each SnackbarData through SnackbarHost.
 */
package app.delivery.ui

import androidx.compose.runtime.Composable
import app.settings.SnackbarData
import app.settings.SnackbarHost

val snackBarContent: @Composable (SnackbarData) -> Unit = { snackBarData ->
    SnackbarHost(snackBarData = snackBarData)
}
