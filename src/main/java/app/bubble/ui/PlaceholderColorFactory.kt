/*
 * Returns one fixed opaque color, as a function for lazy initialization.
 */
package app.bubble.ui

import androidx.compose.ui.graphics.Color

object PlaceholderColorFactory: ()->Color {
  override fun invoke() =
    Color(0xFF303030)
}
