/*
 * A snapshot of an item's size, its window bounds and the host view's visible rect.
 */
package app.util5

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

data class ItemBounds(
    val size: IntSize,
    val boundsRect: Rect,
    val composeViewRect: Rect,
)
