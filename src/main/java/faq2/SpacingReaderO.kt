/*
 * Composable invoke returning the value of spacing4() from ThemeLocals.icons.current.
 */
package faq2

import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

object SpacingReaderO {
    @Composable
    operator fun invoke() = ThemeLocals.icons.current.spacing4().value
}
