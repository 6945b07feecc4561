/*
 * Composable invoke returning the value of spacing3() from ThemeLocals.icons.current.
 */
package faq2

import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

object SpacingReaderC {
    @Composable
    operator fun invoke() = ThemeLocals.icons.current.spacing3().value
}
