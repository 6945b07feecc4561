/*
 * Draws a primary button's label text in the theme's onPrimary colour.
 */
package app.ordering

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

@Composable
fun RowScope.PrimaryButtonContent(text: String) {
  Text(text = text, color = ThemeLocals.colors.current.onPrimary)
}
