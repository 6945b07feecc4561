/*
 * Default padding for a payment option's text column, taken from the theme's horizontal spacing
 * during composition.
 */
package app.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

internal val PaymentOptionColumnModifier: @Composable () -> Modifier = {
    Modifier.padding(horizontal = ThemeLocals.spacings.current.horizontalPadding)
}
