/*
 * Tertiary button color resolved from the theme's tertiary token via ComposeColors during
 * composition.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors
import platform.bridge.ComposeColors

val ButtonVariantTertiaryColor: @Composable () -> Color = {
    ComposeColors.resolve(LocalColors.current.tertiary)
}
