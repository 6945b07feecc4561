/*
 * Draws the scratch overlay as a DrawScope lambda: it reports the canvas size, adds a circle at
 * the latest touch to the shared Path, then fills the overlay brush outside everything that path
 * covers. The path keeps growing across draws.
 */
package app.scratch

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath

internal class ScratchCanvasDrawer(
    private val onSizeChanged: (Size) -> Unit,
    private val offset: Offset?,
    private val path: Path,
    private val radius: Float,
    private val overlay: ShaderBrush,
    private val size: Size
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // Called on every draw, so the caller gets the size even when it has not changed.
        onSizeChanged(Size(scope.size.width, scope.size.height))
        offset?.let {
            // The circle's bounds are the touch point plus or minus radius, e.g. offset (100, 50)
            // with radius 20 gives left 80, top 30, right 120, bottom 70.
            path.addOval(
                oval = Rect(
                    left = it.x - radius,
                    top = it.y - radius,
                    right = it.x + radius,
                    bottom = it.y + radius
                )
            )
        }
        // The overlay is drawn everywhere except on the scratched path
        scope.clipPath(path = path, clipOp = ClipOp.Difference) {
            // The rectangle uses the passed size from the top-left corner, not scope.size.
            drawRect(brush = overlay, size = size)
        }
    }
}
