/*
 * Gives a view a downward-pointing triangular outline that runs from the top-left corner to the
 * bottom centre, on to the top-right, and back along the top edge.
 */
package widgets

import android.graphics.Outline
import android.graphics.Path
import android.view.View
import android.view.ViewOutlineProvider

class TriangleOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width.toFloat()
        val height = view.height.toFloat()

        val path = Path()
        // A new Path starts at (0,0), the view's top-left corner.
        path.lineTo(width / 2f, height)
        path.lineTo(width, 0f)
        path.lineTo(0f, 0f)

        outline.setConvexPath(path)
    }
}
