/*
 * Draws text in the theme's onPrimary colour, ending it with an ellipsis where it overflows its
 * bounds.
 */
package app.transactions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme3.ThemeLocals

@Composable
internal fun TextLambda(text: String) {
    Text(
        text = text,
        color = ThemeLocals.colors.current.onPrimary,
        overflow = TextOverflow.Ellipsis
    )
}
