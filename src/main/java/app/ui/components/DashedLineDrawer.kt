package app.ui.components

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.Unit

/**
 * Draws a horizontal line through the vertical middle of the canvas, as thick as the canvas is high.
 * The line is dashed when [dashSpec] is set.
 */
class DashedLineDrawer(val color: Color, val dashSpec: Dp?) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val start = Offset(
            0f,
            drawScope.size.height * 0.5f
        )
        val end = Offset(
            drawScope.size.width,
            drawScope.size.height * 0.5f
        )
        // Stroke width equals canvas height, so a line centred at half height fills the canvas
        // from top to bottom.
        val stroke = drawScope.size.height
        // A null dashSpec leaves pathEffect null, which draws a solid line.
        val pathEffect: PathEffect? = dashSpec?.let {
            // The dash length converts from Dp with the draw scope's density, and the gap uses the
            // same value, so dashes and gaps are equal.
            val dashGap = with(drawScope) { it.toPx() }

            DashPathEffect(
                floatArrayOf(dashGap, dashGap), 0.0f
            ).toComposePathEffect()
        }

        drawScope.drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = stroke,
            pathEffect = pathEffect
        )
    }
}
