package cardlane

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items by [padding] (left, top, right, bottom); without [withEndSpacing] the last item has no
 * spacing at its end (right) edge.
 */
class SpacingItemDecoration(
    private val padding: Rect,
    private val withEndSpacing: Boolean = true,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(padding)
        val position = parent.getChildAdapterPosition(view)
        if (!withEndSpacing && position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.right = 0
        }
    }
}
