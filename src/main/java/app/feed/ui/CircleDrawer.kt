package app.feed.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws a bullet circle with the radius [spacing], centred at ([diameter], [diameter]).
 */
class CircleDrawer(
    private val diameter: Float,
    private val spacing: Dp,
) : (DrawScope) -> Unit {
    /**
     * The circle centre sits at (diameter, diameter) in pixels, while the radius is converted from
     * dp on each draw, so density changes only affect the radius.
     */
    override fun invoke(scope: DrawScope) {
        val dpSize = Offset(diameter, diameter)
        scope.drawCircle(
            color = androidx.compose.ui.graphics.Color.Black,
            radius = with(scope) { spacing.toPx() },
            center = dpSize,
        )
    }
}
