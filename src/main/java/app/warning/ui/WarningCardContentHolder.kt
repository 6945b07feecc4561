/*
 * Exposes the close-icon lambda for use as the dismiss button's content.
 */
package app.warning.ui

import androidx.compose.runtime.Composable

class WarningCardContentHolder {
    companion object {
        val cardContent: @Composable () -> Unit = CardHeaderLambda.instance
    }
}
