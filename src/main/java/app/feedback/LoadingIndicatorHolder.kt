/*
 * Holds a single composable lambda, made once, that draws the components LoadingIndicator.
 */
package app.feedback

import androidx.compose.runtime.Composable
import app.ui.components.LoadingIndicator

internal object LoadingIndicatorHolder {
    val loadingIndicator: @Composable () -> Unit = {
        LoadingIndicator()
    }
}
