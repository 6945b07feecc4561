/*
 * Disabled outlined color: the theme's neutral token converted through ComposeColors and read at
 * composition time.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors
import platform.bridge.ComposeColors

val ButtonVariantOutlinedSecondaryColor: @Composable () -> Color = {
    ComposeColors.resolve(LocalColors.current.neutral)
}
