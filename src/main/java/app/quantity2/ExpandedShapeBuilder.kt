/*
 * Builds the path that quantityBackground clips its box to.
 */
package app.quantity2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Rectangle outline that reaches offset pixels past the left edge.
class ExpandedShapeBuilder(private val offset: Int) : (Path, Size, LayoutDirection) -> Unit {

    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        // layoutDirection is ignored, so the extension stays on the left even in right-to-left
        // layouts. For example, offset 8 starts the path at x = -8.
        val left = -offset.toFloat()
        path.moveTo(left, 0.0f)
        path.lineTo(size.width, 0.0f)
        path.lineTo(size.width, size.height)
        path.lineTo(left, size.height)
    }
}
