package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a segment as a full track with a partially filled indicator above it.
 */
class SegmentCanvasDrawer(
    val track: androidx.compose.ui.graphics.Brush,
    val color: Color,
    val fraction: Float,
    val indicator: androidx.compose.ui.graphics.Brush,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Full track first, then the filled part on top of it
        drawScope.drawSegment(1.0f, track, color)
        // The fraction decides how much of the indicator is drawn. A value of 1.0 covers the whole
        // track.
        drawScope.drawSegment(fraction, indicator, color)
    }
}
