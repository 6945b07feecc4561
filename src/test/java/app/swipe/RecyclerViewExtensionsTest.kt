/*
 * Checks two RecyclerView setup extensions against a list with one String delegate. The grid test
 * reads back the layout manager, adapter and span lookup that setAdapterWithGridLayoutManager
 * installed. The divider test adds decorations for NONE and SHORT, then measures the offsets a
 * decoration gives a plain row and a row tagged to opt out.
 */
package app.swipe

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.compose.recycler.BaseViewHolder
import app.recycler.decoration.DividerItemDecoration
import app.ui.listitems.AdapterDelegate
import app.ui.listitems.AdapterDelegateList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The list setup helpers: a grid of delegate rows, and the dividers each style adds. */
@RunWith(RobolectricTestRunner::class)
class RecyclerViewExtensionsTest {

    /**
     * Robolectric's application context; every view and list in this class is made with it.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private class TextHolder(view: TextView) : BaseViewHolder.TypedViewHolder<Any>(view) {
        override fun bind(item: Any) {
            (itemView as TextView).text = item.toString()
        }
    }

    private class TextDelegate : AdapterDelegate<TextHolder, String>(String::class) {
        override fun createViewHolder(parent: ViewGroup) = TextHolder(TextView(parent.context))
    }

    @Test
    fun gridSetupHandsTheAdapterAndItsSpanLookupToTheList() {
        val list = RecyclerView(context)
        val adapter = AdapterDelegateList(TextDelegate())

        // The 3 is the span count, read back from the layout manager below.
        list.setAdapterWithGridLayoutManager(adapter, 3)

        val layoutManager = list.layoutManager as GridLayoutManager
        assertEquals(3, layoutManager.spanCount)
        assertSame(adapter, list.adapter)
        assertTrue(layoutManager.spanSizeLookup is GridSpanSizeLookup)
    }

    @Test
    fun dividersReserveALineBelowEachRowButNotForNoneOrOptedOutRows() {
        // NONE adds no decoration at all, so the count stays 0.
        val none = RecyclerView(context).apply { addDividers(DividerStyle.NONE, 0) }
        assertEquals(0, none.itemDecorationCount)

        val list = RecyclerView(context)
        list.setAdapterWithLinearLayout(AdapterDelegateList(TextDelegate()))
        list.addDividers(DividerStyle.SHORT, 0)
        // On a list that already has a linear layout and an adapter, SHORT is expected to add
        // exactly one DividerItemDecoration at index 0, and one that includes margins.
        val divider = list.getItemDecorationAt(0) as DividerItemDecoration
        assertTrue(divider.includeMargins)

        // One Rect is reused across both calls, so the second assertion also shows that the
        // opt-out call overwrote the first call's bottom inset with zeros.
        val offsets = Rect()
        divider.getItemOffsets(offsets, View(context), list, RecyclerView.State())
        // A plain row gets only a bottom inset as tall as the divider drawable, so the line sits
        // below the row.
        assertEquals(Rect(0, 0, 0, divider.horizontalDivider!!.intrinsicHeight), offsets)
        // The "no_divider" tag opts this row out of its line.
        divider.getItemOffsets(offsets, View(context).apply { tag = "no_divider" }, list, RecyclerView.State())
        assertEquals(Rect(), offsets)
    }
}
