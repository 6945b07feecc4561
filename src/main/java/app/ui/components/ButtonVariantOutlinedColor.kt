/*
 * Enabled outlined color: the theme's primary token converted through ComposeColors and read at
 * composition time.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors
import platform.bridge.ComposeColors

val ButtonVariantOutlinedColor: @Composable () -> Color = {
    ComposeColors.resolve(LocalColors.current.primary)
}
