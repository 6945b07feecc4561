/*
 * Disabled tertiary color resolved from the theme's tertiaryDisabled token via ComposeColors
 * during composition.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors
import platform.bridge.ComposeColors

val ButtonVariantTertiaryDisabledColor: @Composable () -> Color = {
    ComposeColors.resolve(LocalColors.current.tertiaryDisabled)
}
