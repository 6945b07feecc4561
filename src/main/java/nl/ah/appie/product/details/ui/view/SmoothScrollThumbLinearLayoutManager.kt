/*
 * LinearLayoutManager that overrides three integer queries with values derived from the item count
 * and the visible item positions, each returning zero for an empty adapter.
 */
package nl.ah.appie.product.details.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollThumbLinearLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {

    /**
     * Returns 0 when every item is completely visible, otherwise 300; for example, 5 items with
     * positions 0 to 4 fully shown give 0, and 0 to 3 give 300.
     */
    override fun y(state: RecyclerView.State): Int {
        val targetAnimationDuration = 300
        val itemCount = state.itemCount
        if (itemCount > 0) {
            val firstVisibleItemPosition = findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItemPosition == 0) {
                if (findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                    return 0
                }
            }
            return targetAnimationDuration
        }
        return 0
    }

    /**
     * Grows by 100 per item plus a fixed 300: 5 items give (5 + 3) * 100 = 800.
     */
    override fun A(state: RecyclerView.State): Int {
        val totalSlowdownDuration = 100
        val numItems = state.itemCount
        if (numItems > 0) {
            val totalItems = numItems.plus(3)
            return totalItems * totalSlowdownDuration
        }
        return 0
    }

    // Offset in the same units as the range: 100 per item, counting partly visible items as fractions.
    override fun z(state: RecyclerView.State): Int {
        val numItems = state.itemCount
        if (numItems <= 0) {
            return 0
        }

        val firstVisiblePosition = findFirstVisibleItemPosition()
        val lastVisiblePosition = findLastVisibleItemPosition()
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
            return 0
        }

        val firstView = findViewByPosition(firstVisiblePosition) ?: return 0
        val lastView = findViewByPosition(lastVisiblePosition) ?: return 0

        val width = Q(firstView)
        val firstViewWidth = N(firstView)
        // A zero or negative N result makes the fraction 0 instead of dividing by it.
        val scale = if (firstViewWidth <= 0) 0f else -width.toFloat() / firstViewWidth
        val firstIndex = firstVisiblePosition + scale
        val lastIndex = lastVisiblePosition
        val lastViewWidthOnScreen = K(lastView)
        val lastViewWidth = N(lastView)
        // The last item counts as 1 unless K reaches o, in which case the part beyond o is
        // subtracted as a share of that view's N value; without positive N and o it counts as 0.
        val lastVisibleFraction = if (lastViewWidth > 0 && o > 0) {
            if (lastViewWidthOnScreen >= o) {
                1f - (lastViewWidthOnScreen - o).toFloat() / lastViewWidth
            } else {
                1f
            }
        } else {
            0f
        }
        val lengthToShow = (lastIndex + lastVisibleFraction) - firstIndex
        val totalLength = numItems.toFloat()
        val remainingLength = totalLength - lengthToShow
        // Example: 10 items, firstIndex 2.0 and last index 4 with fraction 1 give length 3,
        // remaining 7, and 2 / 7 * 10 * 100 truncated to 285; no remaining length gives 0.
        if (remainingLength <= 0f) return 0
        return ((firstIndex / remainingLength * totalLength) * 100).toInt()
    }
}
