/*
 * Composable wrapper that draws BackButton with the click callback given at construction.
 */
package app.productgrid

import androidx.compose.runtime.Composable
import app.ui.components.BackButton

internal class ActionButtonContent(private val onClick: () -> Unit) {

  @Composable
  operator fun invoke() {
    BackButton(onClick)
  }
}
