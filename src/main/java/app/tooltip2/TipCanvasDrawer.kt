/*
 * Draws one fixed path filled with one fixed color, as a draw callback that a Canvas takes
 * directly.
 */
package app.tooltip2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

class TipCanvasDrawer(
    val brush: Path,
    val color: Color,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        scope.drawPath(brush, color)
    }
}
