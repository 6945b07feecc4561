/*
 * Disabled primary color taken from the theme's neutral token via ComposeColors; invoke only while
 * composing.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors
import platform.bridge.ComposeColors

val ButtonVariantPrimaryDisabledColor: @Composable () -> Color = {
    ComposeColors.resolve(LocalColors.current.neutral)
}
