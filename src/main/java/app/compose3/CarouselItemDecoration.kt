/*
 * Sets the margins around each carousel item that has an adapter position. Top, bottom, left and
 * right come from spacing, with two exceptions: the first item's left is firstItemLeft, and the
 * last item's right is zero.
 */
package app.compose3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class CarouselItemDecoration(
    private val firstItemLeft: Int,
    private val spacing: Rect,
) : RecyclerView.ItemDecoration() {
    private val trimLast: Boolean = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position gets no offsets from this decoration.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        outRect.top = spacing.top
        outRect.bottom = spacing.bottom

        outRect.left =
            if (position == 0) {
                firstItemLeft
            } else {
                spacing.left
            }
        outRect.right =
            if (trimLast && position == state.itemCount - 1) {
                0
            } else {
                spacing.right
            }
    }
}
