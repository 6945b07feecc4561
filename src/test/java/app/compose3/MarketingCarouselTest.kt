/*
 * Hosts MarketingCarousel and then swaps both the lane and the click callback through snapshot
 * state. After recomposition, the test finds a RecyclerView in the hosting view's tree and checks
 * that its adapter holds the new lane's single item. It then lays the list out by hand, clicks the
 * first item and expects the new callback to record the new title.
 */
package app.compose3

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.recyclerview.widget.RecyclerView
import app.swipe.ItemRelativePosition
import app.ui.listitems.AdapterDelegateList
import image.source.ImageSource
import ixnobex.PageEntriesLaneViewData
import ixnobex.SelroRaItem
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home feed's marketing carousel follows the lane and the callbacks of its latest composition. */
@RunWith(RobolectricTestRunner::class)
class MarketingCarouselTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aNewLaneAndClickCallbackReachTheShownCarousel() {
        var lane by mutableStateOf(lane("Weekend deals"))
        val clicks = mutableListOf<String>()
        // The callback is kept in state so that composition sees the replacement; the old
        // callback's "old" entry must never appear.
        var onClick by mutableStateOf<(SelroRaItem, ItemRelativePosition) -> Unit>({ _, _ -> clicks += "old" })
        lateinit var host: View
        compose.setContent {
            // Captures the hosting view so that the RecyclerView can be searched for beneath it.
            host = LocalView.current
            MarketingCarousel(lane, { _, _ -> }, onClick)
        }

        lane = lane("Paasbrunch")
        onClick = { item, _ -> clicks += item.title }
        // Applies both state changes before the adapter is read.
        compose.waitForIdle()

        val recycler = host.recycler()!!
        assertEquals(listOf("Paasbrunch"), (recycler.adapter as AdapterDelegateList).items.map { (it as SelroRaItem).title })
        // View holders only exist after measure and layout: the list is measured at exactly 1080
        // px wide and up to 600 px tall, then laid out at its measured height.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Only the new callback ran, and it received the item's title.
        assertEquals(listOf("Paasbrunch"), clicks)
    }

    /**
     * Builds a lane holding one SelroRaItem; the title is passed in two positions, one of them
     * read back as item.title, and the link URL ends with it.
     */
    private fun lane(title: String) = PageEntriesLaneViewData(
        "carousel", "", "", PageEntries.RenderType.MARKETINGCAROUSEL,
        listOf(
            SelroRaItem(
                ImageSource.Urls(emptyList(), false), null, "https://shop.example/$title", SelroRaItem.ItemLinkKind.URL,
                true, "", null, title, "", null, null, null, null, null, title,
            )
        ),
        null,
    )

    /**
     * Depth-first search that returns the first RecyclerView in this view or its descendants, or
     * null if there is none.
     */
    private fun View.recycler(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).recycler() }
        else -> null
    }
}
