/*
 * Sets each cell's four offsets so the grid's outer edges get the full spacing and each inner edge
 * gets half, making every gap between neighbours equal to spacing. Positions come from
 * spanSizeLookup and are mapped onto vertical and horizontal axes, so the same edge tests serve
 * both orientations.
 */
package app.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal-gap decoration for [RecyclerView] grids (single-span and multi-span).
 *
 * Outer edges get [spacing] px, edges between cells get half of it on each side.
 * Views without an adapter position get no offsets.
 */
class GridSpacingItemDecoration(
    val spacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // This requires a GridLayoutManager and GridLayoutManager.LayoutParams; any other type
        // throws on these casts.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val isVertical = layoutManager.orientation == GridLayoutManager.VERTICAL

        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        val spanCount = layoutManager.spanCount
        val spanIndex = lp.spanIndex
        val groupIndex = layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount)
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)

        // numericGroupIndex is the vertical coordinate and numericIndexInGroup the horizontal one.
        val (numericGroupIndex, numericIndexInGroup) =
            if (isVertical) {
                groupIndex to spanIndex
            } else {
                spanIndex to groupIndex
            }

        val adapter = parent.adapter
        val adapterItemCount = adapter?.itemCount ?: 0
        // Row count is the span group of the last item plus one, so items spanning several cells count correctly.
        val numRows =
            if (adapterItemCount > 0) layoutManager.spanSizeLookup.getSpanGroupIndex(adapterItemCount - 1, spanCount) + 1 else 0

        val (lastRowIncIndex, lastSpanIncIndex) =
            if (isVertical) {
                (numRows - 1) to (spanCount - 1)
            } else {
                (spanCount - 1) to (numRows - 1)
            }

        // A wide span stretches rightward in a vertical grid. With spanCount 3, spanIndex 1 and
        // spanSize 2, the span ends at column 2, so it gets the full right offset.
        val numSpansMinus = if (isVertical) (spanSize - 1) else 0

        // With spacing 16, two neighbours give 8 + 8 = 16.
        outRect.left = if (numericIndexInGroup == 0) spacing else spacing / 2

        outRect.right =
            if (numericIndexInGroup + (if (isVertical) numSpansMinus else 0) == lastSpanIncIndex) {
                spacing
            } else {
                spacing / 2
            }

        val numSpansMinusHorizontal = if (isVertical) 0 else spanSize - 1

        outRect.top = if (numericGroupIndex == 0) spacing else spacing / 2

        // In a horizontal grid a span extends downward, so the bottom test adds spanSize - 1.
        outRect.bottom =
            if (numericGroupIndex + (if (isVertical) 0 else numSpansMinusHorizontal) == lastRowIncIndex) {
                spacing
            } else {
                spacing / 2
            }
    }

}
