/*
 * Provides a composable lambda returning the current theme icons' spacingY value. It can only be
 * called during composition.
 */
package app.checkout.overview2

import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

internal object SpacingYProvider {
  val instance =
    @Composable {
      ThemeLocals.icons.current.spacingY().value
    }
}
