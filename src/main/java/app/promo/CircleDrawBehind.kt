/*
 * Draws a circle outline with a brush, fitted inside the draw area.
 */
package app.promo

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class CircleDrawBehind(
    @JvmField val strokeWidth: Float,
    @JvmField val brush: Brush,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val radius = scope.size.minDimension * 0.5f
        val stroke = Stroke(width = strokeWidth)
        // Strokes straddle the path, so the radius drops by half the stroke width: a smaller side
        // of 80 with stroke 4 gives radius 38, with the stroke reaching 40.
        scope.drawCircle(brush = brush, radius = radius - 0.5f * strokeWidth, style = stroke)
    }
}
