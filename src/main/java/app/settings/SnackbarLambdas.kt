/*
 * Keeps one composable lambda that renders a SnackbarData through SnackbarHost.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object SnackbarLambdas {
    val snackbarContent = composableLambdaInstance(2035913605, false) @Composable { snackbarData: SnackbarData ->
        SnackbarHost(snackbar = snackbarData)
    }
}
