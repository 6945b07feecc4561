/*
 * Draws a middle-dot separator in the primary content color. The empty clearAndSetSemantics block
 * hides it from screen readers.
 */
package app.cart.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.ui.theme3.ThemeLocals

@Composable
fun RenderSeparator() {
    Text(
        text = "·",
        color = ThemeLocals.colors.current.primaryContent(),
        modifier =
        Modifier.clearAndSetSemantics {
        },
    )
}
