/*
 * Wraps a dismiss callback in a composable that draws a back button.
 */
package app.pushsettings

import androidx.compose.runtime.Composable

class DismissLambda(private val onDismiss: () -> Unit) {
    @Composable
    operator fun invoke() {
        app.ui.components.BackButton(onDismiss)
    }
}
