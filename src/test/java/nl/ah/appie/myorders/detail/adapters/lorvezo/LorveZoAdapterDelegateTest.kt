/*
 * The first test binds one row through LorveZoAdapterDelegate and checks its tag, time text and
 * card top margin. It then attaches the row to an activity window and checks the margin again. The
 * second test puts the card row and a header row in a RecyclerView through AdapterDelegateList and
 * runs a full measure and layout pass. It then checks where the second row lands.
 */
package nl.ah.appie.myorders.detail.adapters.lorvezo

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.compose.recycler.BaseViewHolder
import app.label.text.RawString
import app.label.text.ResourceString
import app.orderui.LorveZoItem
import app.orderui.SectionItem
import app.swipe.setAdapterWithLinearLayout
import app.ui.listitems.AdapterDelegateList
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import nl.ah.appie.myorders.detail.adapters.OrderDetailsSectionHeaderAdapterDelegate
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The order detail's track-and-trace row: it shows its order in the card and, once attached, pushes the card below the bars. */
@RunWith(RobolectricTestRunner::class)
class LorveZoAdapterDelegateTest {

    @Test
    fun rowShowsTheOrderAndClearsTheBarsOnAttach() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before any view is inflated from this activity, so the card's themed
        // attributes resolve.
        activity.setTheme(R.style.AppTheme)
        val delegate = LorveZoAdapterDelegate()
        val holder = delegate.createViewHolder(FrameLayout(activity))
        delegate.bindViewHolder(
            LorveZoItem(LorveZoWidget.ViewData(RawString("Bezorging"), "18:00", null, ResourceString(R.string.order_delivery_order_number, listOf("123")), null, null)),
            holder, null,
        )
        val card = holder.itemView.findViewById<LorveZoWidget>(R.id.lorve_zo_component_widget)
        // The tag is already set right after binding, before the view is attached anywhere.
        assertEquals("no_divider", holder.itemView.tag)
        assertEquals("18:00", card.findViewById<TextView>(R.id.track_and_trace_component_time).text.toString())
        // Before attaching, the top margin is still 0; only attaching changes it, which the
        // assertion after setContentView checks.
        assertEquals(0, (card.layoutParams as ViewGroup.MarginLayoutParams).topMargin)

        // setContentView attaches the item view to the activity's window; this is the step that
        // changes the card's margin.
        activity.setContentView(holder.itemView)
        assertTrue((card.layoutParams as ViewGroup.MarginLayoutParams).topMargin > 0)
    }

    @Test
    fun theRowsAfterTheCardShowUnderItInTheOrderDetailList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val list = RecyclerView(activity)
        val adapter = AdapterDelegateList(LorveZoAdapterDelegate(), OrderDetailsSectionHeaderAdapterDelegate())
        list.setAdapterWithLinearLayout(adapter)
        // Items are set after the adapter is attached, so the list binds them during the layout
        // pass below.
        adapter.items = listOf(
            LorveZoItem(LorveZoWidget.ViewData(RawString("Bezorging"), null, null, ResourceString(R.string.order_delivery_order_number, listOf("123")), null, null)),
            SectionItem(RawString("Zuivel, eieren")),
        )
        // A RecyclerView creates no children without measure and layout; exact 1080 by 1920 specs
        // give it a full screen to fill.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // The card is as tall as its content, so the next row (in the app the action lane's cost overview) is laid out under it.
        assertEquals(2, list.childCount)
        // If the card filled the height, the header would start at or below 1920 or not be laid
        // out at all.
        assertTrue(list.getChildAt(1).top < 1920)
    }
}
