/*
 * Acts as a Canvas draw function. On each draw it calls the state provider again, so the bars
 * follow the latest bubble without the renderer being rebuilt.
 */
package app.bubble

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.bubble2.BaseBubbleViewData

// Draws one rounded segment per bubble in the collection; the current bubble uses activeColor.
class CanvasDotsRenderer(
    val stateProvider: () -> BaseBubbleViewData,
    val spacing: Float,
    val activeColor: Color,
    val inactiveColor: Color,
    val dotSize: Float
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val state = stateProvider()
        val halfWidth = ((state.collection.itemCount - 1) * spacing).coerceAtLeast(0F)
        // The gaps take (itemCount - 1) * spacing, and the remaining width is shared equally among
        // the bars. For example, width 200, spacing 8 and 4 items give 24 for gaps and bars 44
        // wide at x = 0, 52, 104 and 156. With no items the loop is empty, so nothing is drawn.
        val dotWidth = (canvas.size.width - halfWidth) / (state.collection.itemCount)
        (0 until state.collection.itemCount).forEach { i ->
            canvas.drawRoundRect(
                color = if (i == state.bubbleIndexInCollection) activeColor else inactiveColor,
                topLeft = Offset((dotWidth + spacing) * i, 0F),
                size = Size(dotWidth, canvas.size.height),
                cornerRadius = CornerRadius(dotSize)
            )
        }
    }
}
