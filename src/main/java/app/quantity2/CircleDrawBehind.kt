/*
 * Draws a 1dp rounded-rectangle outline with 20dp corners over the whole draw area, in the active
 * color when isActive is set and otherwise the inactive one. It is a function object that
 * drawBehind can take directly.
 */
package app.quantity2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class CircleDrawBehind(
    val activeColor: Color,
    val inactiveColor: Color,
    val isActive: Boolean,
) : (DrawScope) -> Unit {
    public override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            drawRoundRect(
                color = (if (isActive) activeColor else inactiveColor),
                cornerRadius = CornerRadius(20.dp.toPx(), 20.dp.toPx()),
                style = Stroke(width = 1.dp.toPx()),
            )
        }
    }
}
