/*
 * getItemOffsets reserves space for the dividers and onDraw paints into that space, and both
 * decide the first row and the last column with the same tests. Those tests must stay in step, or
 * dividers would cover content or leave empty gaps. Without a GridLayoutManager the span count is
 * 1, so only row dividers appear.
 */
package recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R

/**
 * Draws [horizontal] below each row and [vertical] between the columns of a grid, the row dividers
 * inset by the dimension [inset] (0: none); with [topEdge] a divider is drawn above the first row too.
 */
class DividerDecoration(
    context: Context,
    @DrawableRes horizontal: Int,
    @DrawableRes vertical: Int,
    private val topEdge: Boolean = true,
    @DimenRes inset: Int = R.dimen.spacing_2x,
) : RecyclerView.ItemDecoration() {
    /**
     * A null drawable fails here, when the decoration is built, instead of at draw time.
     */
    private val horizontalDivider: Drawable = ContextCompat.getDrawable(context, horizontal)!!
    private val verticalDivider: Drawable = ContextCompat.getDrawable(context, vertical)!!
    private val insetPx = if (inset == 0) 0 else context.resources.getDimensionPixelSize(inset)

    private fun spanCount(parent: RecyclerView) = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = spanCount(parent)
        // A drawable with no intrinsic size reports -1, and this clamp turns that into an offset
        // of 0.
        outRect.bottom = horizontalDivider.intrinsicHeight.coerceAtLeast(0)
        if (topEdge && position in 0 until spanCount) outRect.top = outRect.bottom
        // The column is position % spanCount. With 3 spans, positions 2, 5 and 8 end their rows
        // and get no right offset, and a child with no adapter position (-1) gets none either.
        if (spanCount > 1 && position >= 0 && position % spanCount != spanCount - 1) {
            outRect.right = verticalDivider.intrinsicWidth.coerceAtLeast(0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = spanCount(parent)
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            // The clamp here is 1, not 0, so a divider with no intrinsic height still draws one
            // pixel tall.
            val height = horizontalDivider.intrinsicHeight.coerceAtLeast(1)
            horizontalDivider.setBounds(child.left + insetPx, child.bottom, child.right - insetPx, child.bottom + height)
            horizontalDivider.draw(canvas)
            if (topEdge && position in 0 until spanCount) {
                horizontalDivider.setBounds(child.left + insetPx, child.top - height, child.right - insetPx, child.top)
                horizontalDivider.draw(canvas)
            }
            if (spanCount > 1 && position >= 0 && position % spanCount != spanCount - 1) {
                val width = verticalDivider.intrinsicWidth.coerceAtLeast(1)
                verticalDivider.setBounds(child.right, child.top, child.right + width, child.bottom)
                verticalDivider.draw(canvas)
            }
        }
    }
}
