/*
 * Default description color for a payment option, read from the theme during composition.
 */
package app.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.ThemeLocals

internal val PaymentOptionSubtextColor: @Composable () -> Color = {
    ThemeLocals.colors.current.textSecondary
}
