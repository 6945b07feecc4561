/*
 * Checks the scrollbar numbers that SmoothScrollThumbLinearLayoutManager gives a vertical
 * RecyclerView. A list of fixed-height rows is laid out by hand, and the range, extent and offset
 * are read at the top, after a half-row scroll, and for a list short enough to fit.
 */
package nl.ah.appie.feature.pdp.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmoothScrollThumbLinearLayoutManagerTest {

    /**
     * Every row is a plain view 100 px high, so each position maps to exact pixels; binding does
     * nothing.
     */
    private class Rows(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount() = count
    }

    /**
     * The list is measured and laid out at exactly 400 by 250 without a window, so the rows are
     * placed at once and the compute calls see them: rows 0 to 2 cover 0 to 300 px, with the third
     * cut at 250.
     */
    private fun list(rows: Int): RecyclerView {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return RecyclerView(context).apply {
            layoutManager = SmoothScrollThumbLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = Rows(rows)
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 250)
        }
    }

    @Test
    fun theThumbMovesWithTheRowsAndDisappearsWhenAllFit() {
        val list = list(10)
        assertEquals((10 + 3) * 100, list.computeVerticalScrollRange())
        assertEquals(300, list.computeVerticalScrollExtent())
        assertEquals(0, list.computeVerticalScrollOffset())

        // Half a row scrolled: the first row is at 0.5 and the third ends at the bottom edge, so
        // 10 - (3 - 0.5) = 7.5 rows are out of view and the offset is 0.5 / 7.5 * 10 * 100.
        list.scrollBy(0, 50)
        // 0.5 / 7.5 * 1000 is 66.67, and the expected 66 shows that the offset is truncated, not
        // rounded.
        assertEquals(66, list.computeVerticalScrollOffset())

        // Two rows take 200 of the 250 px, so all of them fit and both extent and offset are 0.
        val short = list(2)
        assertEquals(0, short.computeVerticalScrollExtent())
        assertEquals(0, short.computeVerticalScrollOffset())
    }
}
