/*
 * Composable invoke returning the value of spacing1() from ThemeLocals.icons.current.
 */
package faq2

import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

object SpacingReaderL {
    @Composable
    operator fun invoke() = ThemeLocals.icons.current.spacing1().value
}
