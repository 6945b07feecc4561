/*
 * Converts list scroll into a toolbar opacity: while item 0 or 1 is first, it is the first child's
 * window y offset divided by 255, capped at 1, and from item 2 on it is 1.
 */
package orderdetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class ToolbarFadeScrollListener(private val onAlphaChanged: (alpha: Float) -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        val view = lm.getChildAt(0)
        val alpha = if (first < 2) {
            val locationOnScreen = IntArray(2)
            view?.getLocationInWindow(locationOnScreen)
            // For example, a child at y -100 gives 100/255, about 0.39. A null child leaves the
            // location at 0, which gives 0.
            min(abs(locationOnScreen[1]).toFloat() / MAX_FADE_DISTANCE, 1f)
        } else {
            1f
        }
        onAlphaChanged(alpha)
    }

    companion object {
        const val MAX_FADE_DISTANCE = 255
    }
}
