/*
 * Holds shared lambda instances for snackbar slots, so callers pass the same objects rather than
 * new lambdas.
 */
package app.pushsettings

import androidx.compose.runtime.Composable
import app.settings.SnackbarData
import app.settings.SnackbarHost

/** Reusable lambda objects for SnackBar parameters */
internal object SnackBarLambdas {

    /**
     * Forwards each snackbar's data straight to SnackbarHost.
     */
    val snackBarHostLambda: @Composable (SnackbarData) -> Unit = { snackBarData ->
        SnackbarHost(snackbar = snackBarData)
    }

    val emptyContentLambda: @Composable () -> Unit = {}
}
