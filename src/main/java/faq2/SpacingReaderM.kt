/*
 * Composable invoke returning the value of spacing2() from ThemeLocals.icons.current.
 */
package faq2

import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

object SpacingReaderM {
    @Composable
    operator fun invoke() = ThemeLocals.icons.current.spacing2().value
}
