/*
 * Draws the top bar's back button, which calls onNavigateUp when pressed.
 */
package app.ordering

import androidx.compose.runtime.Composable
import app.ui.components.renderBackButton

@Composable
fun ActionButtonContent(onNavigateUp: () -> Unit) {
  renderBackButton(onBackPressed = onNavigateUp, z = true)
}
