/*
 * Reads the theme's destructive color and converts it through ComposeColors; call it only during
 * composition.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors
import platform.bridge.ComposeColors

val ButtonVariantDestructionColor: @Composable () -> Color = {
    ComposeColors.resolve(LocalColors.current.destructive)
}
