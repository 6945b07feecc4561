/*
 * Fills the bounds of each attached child with one colour, resolved once from the resource; it
 * paints in onDraw, so the colour sits beneath the rows.
 */
package recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** Paints the area behind every row of a list in one colour. */
class BackgroundDecoration(context: Context, @ColorRes color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = ContextCompat.getColor(context, color) }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only children that are laid out right now get painted, and the gaps left by other
        // decorations' offsets stay unpainted.
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            canvas.drawRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
