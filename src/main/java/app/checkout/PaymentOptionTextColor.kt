/*
 * Default title color for a payment option, taken from the theme's primary text color.
 */
package app.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.ThemeLocals

internal val PaymentOptionTextColor: @Composable () -> Color = {
    ThemeLocals.colors.current.textPrimary
}
