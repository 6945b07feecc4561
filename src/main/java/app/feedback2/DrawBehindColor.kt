/*
 * Draws a circle outline in the given color, 14 dp in radius and 2 dp thick, centred in the draw
 * scope, to serve as an icon's ring.
 */
package app.feedback2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal fun DrawScope.drawIconContainer(color: Color) {
    val circleRadius = 14.dp.toPx()
    return drawCircle(
        color = color,
        radius = circleRadius,
        style = Stroke(width = 2.dp.toPx())
    )
}
