/*
 * Reads the theme's destructiveDisabled color and converts it through ComposeColors; it must run
 * inside a composition.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors
import platform.bridge.ComposeColors

val ButtonVariantDestructionDisabledColor: @Composable () -> Color = {
    ComposeColors.resolve(LocalColors.current.destructiveDisabled)
}
