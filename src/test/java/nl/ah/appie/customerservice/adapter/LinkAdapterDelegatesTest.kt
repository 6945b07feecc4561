/*
 * Tests the customer service list's adapter delegates inside a DelegateAdapter, the way a
 * RecyclerView would use them: items go in through updateItems, and each position gets a view
 * holder created for its view type and then bound. Each test then reads back what the bound
 * TextView shows. The delegates are judged only by the text and compound drawables they set, plus
 * one identity check through areItemsTheSame.
 */
package nl.ah.appie.customerservice.adapter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import fl0.DelegateAdapter
import items.ComplaintFormLinkItem
import items.QuickLinkItem
import items.WebsiteLinkItem
import model.CustomerServiceLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs under Robolectric because the delegates create real views and resolve string and drawable
 * resources from the app's R.
 */
@RunWith(RobolectricTestRunner::class)
class LinkAdapterDelegatesTest {

    @Test
    fun aQuickLinkShowsItsTextIconAndArrowAndTheWebsiteLinkItsFixedTitle() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // An anonymous QuickLinkItem supplies just the two resource ids the delegate reads, using
        // the arrow drawable as its left icon.
        val quickLink = object : QuickLinkItem {
            override val textResId = R.string.customer_service_quick_link_header
            override val leftDrawableResId = R.drawable.ic_right_arrow
        }
        val adapter = DelegateAdapter(QuickLinkAdapterDelegate(), CustomerServiceWebsiteLinkAdapterDelegate())
        adapter.updateItems(listOf(quickLink, WebsiteLinkItem))
        // Positions follow the order given to updateItems, so views[0] is the quick link and
        // views[1] the website link; each holder is bound right after it is created.
        val views = (0..1).map { position ->
            adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position))
                .also { adapter.onBindViewHolder(it, position) }.itemView as TextView
        }

        assertEquals(context.getString(R.string.customer_service_quick_link_header), views[0].text.toString())
        // compoundDrawables is ordered left, top, right, bottom, so this checks an icon at the
        // start, nothing on top and an arrow at the end.
        val drawables = views[0].compoundDrawables
        assertNotNull(drawables[0])
        assertNull(drawables[1])
        assertNotNull(drawables[2])
        assertEquals(context.getString(R.string.customer_service_button_title), views[1].text.toString())
    }

    @Test
    fun aCustomerServiceLinkShowsItsTitleAndIsTheSameRowAsLongAsItsIdIs() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val delegate = CustomerServiceLinkAdapterDelegate()
        val adapter = DelegateAdapter(delegate)
        adapter.updateItems(listOf(CustomerServiceLink("bezorging", "Bezorging")))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Bezorging", (holder.itemView as TextView).text.toString())
        // Two links with the same id but different titles count as the same item, so a diff treats
        // a changed title as a content change of one row, not as a new row.
        assertTrue(delegate.areItemsTheSame(CustomerServiceLink("bezorging", "Bezorging"), CustomerServiceLink("bezorging", "Levering")))
    }

    @Test
    fun theComplaintFormLinkShowsItsTitle() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val adapter = DelegateAdapter(ComplaintFormLinkAdapterDelegate())
        adapter.updateItems(listOf(ComplaintFormLinkItem))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        assertEquals(context.getString(R.string.customer_service_complaint_form_title), (holder.itemView as TextView).text.toString())
    }
}
