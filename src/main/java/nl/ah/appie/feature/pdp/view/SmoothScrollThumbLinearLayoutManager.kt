/*
 * Replaces a LinearLayoutManager's vertical scrollbar numbers with a scale of 100 units per item,
 * so the thumb moves smoothly through partly visible items. The range is the item count plus
 * three, times 100. The extent is a fixed 300 while not everything fits. The offset maps the
 * fractional first visible position onto 0 to itemCount × 100, so at the bottom the offset plus
 * the extent equals the range.
 */
package nl.ah.appie.feature.pdp.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollThumbLinearLayoutManager(
    context: Context,
    pre: Int,
    defaultOrientation: Boolean
) : LinearLayoutManager(context, pre, defaultOrientation) {

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        val itemCount = state.itemCount
        if (itemCount <= 0) return 0

        val firstVisible = findFirstVisibleItemPosition()
        val lastVisible = findLastVisibleItemPosition()

        if (firstVisible == -1 || lastVisible == -1) return 0

        val firstView = findViewByPosition(firstVisible) ?: return 0
        val lastView = findViewByPosition(lastVisible) ?: return 0

        // Fractional position of first visible item
        val startPos = firstVisible + if (getDecoratedMeasuredHeight(firstView) > 0) -getDecoratedTop(firstView).toFloat() / getDecoratedMeasuredHeight(firstView) else 0f
        // Fractional position of last visible item
        var endPos = lastVisible.toFloat()
        // The visible fraction of the last item is added; the part past the height does not count.
        if (getDecoratedMeasuredHeight(lastView) > 0 && height > 0) {
            val overRatio = if (getDecoratedBottom(lastView) >= height) (getDecoratedBottom(lastView) - height).toFloat() / getDecoratedMeasuredHeight(lastView) else 0f
            endPos += (1.0f - overRatio)
        }

        val totalItems = itemCount.toFloat()
        // Example: with 10 items, a first visible item 2 with top at -50 and height 100 gives
        // startPos 2.5, and a last visible item 5 of height 200 ending 100 px below a 1000 px list
        // gives endPos 5.5. This value is then 7, and the offset is 2.5 / 7 × 10 × 100 = 357.
        val visibleItems = totalItems - (endPos - startPos)

        if (visibleItems <= 0) return 0

        return (startPos / visibleItems * totalItems * 100).toInt()
    }

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int {
        return if (state.itemCount > 0) (state.itemCount + 3) * 100 else 0
    }

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int {
        // Returns 0 when the first and last items are both fully visible, so no thumb shows when
        // nothing can scroll.
        return if (state.itemCount > 0 && !(findFirstCompletelyVisibleItemPosition() == 0 && findLastCompletelyVisibleItemPosition() == state.itemCount - 1)) 300 else 0
    }
}
