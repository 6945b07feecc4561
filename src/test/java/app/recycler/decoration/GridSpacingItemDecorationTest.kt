/*
 * Lays out a real two-column RecyclerView with four items and spacing 8 under Robolectric, then
 * asks GridSpacingItemDecoration for the offsets of the first and last child.
 */
package app.recycler.decoration

import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Grid spacing: the grid's outer edges get the full gap, edges between cells half of it. */
@RunWith(RobolectricTestRunner::class)
class GridSpacingItemDecorationTest {

    @Test
    fun outerEdgesGetTheFullSpacingAndInnerEdgesHalf() {
        val context = RuntimeEnvironment.getApplication()
        val decoration = GridSpacingItemDecoration(8)
        val list = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context)) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

                override fun getItemCount() = 4
            }
            addItemDecoration(decoration)
        }
        // Measuring and laying out at 200 by 400 creates the child views that getChildAt reads
        // below.
        list.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
        list.layout(0, 0, 200, 400)

        fun offsets(index: Int) = Rect().also { decoration.getItemOffsets(it, list.getChildAt(index), list, RecyclerView.State()) }
        // Item 0 is top-left, so its left and top are outer edges with 8 and its right and bottom
        // are inner edges with 4.
        assertEquals(Rect(8, 8, 4, 4), offsets(0))
        // Item 3 is bottom-right in the 2 by 2 grid, so the pattern flips: 4 on the left and top,
        // 8 on the right and bottom.
        assertEquals(Rect(4, 4, 8, 8), offsets(3))
    }
}
