/*
 * Checks that ListImpressionGrouper holds product impressions back until onChanged and then hands
 * the EventTracker one DefaultProductListImpressionsEvent per order id. The test's tracker only
 * appends to tracked, so that list shows exactly what the grouper sent and in what order.
 */
package app.bramefen

import analytics13.DefaultProductListImpressionsEvent
import analytics13.ProductImpression
import android.net.Uri
import app.analytics.event.EcommerceItem
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Product impressions, flushed when the app goes to the background: one list event per order, repeats dropped. */
@RunWith(RobolectricTestRunner::class)
class ListImpressionGrouperTest {

    /**
     * Filled only by the anonymous tracker below, so it stays empty until the grouper flushes.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()

    private val grouper = ListImpressionGrouper(AnalyticsChangeTracker(), object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            tracked += event
        }

        override fun trackReferrer(referrer: Uri) = Unit
    })

    private fun impression(id: String, index: Int, orderId: Long) =
        ProductImpression(EcommerceItem(id = id, quantity = 1, listIndex = index), "search", orderId)

    @Test
    fun oneEventPerOrderWithoutTheSameProductTwice() {
        grouper.track(impression("1", 0, 7))
        // The same product shown again further down the same list is not reported twice.
        grouper.track(impression("1", 3, 7))
        grouper.track(impression("2", 1, 7))
        // Product 1 again, but under order 8, so it goes into a second event instead of being
        // dropped as a repeat.
        grouper.track(impression("1", 0, 8))
        // Calling track only buffers; nothing reaches the tracker yet.
        assertEquals(emptyList<AnalyticsEvent>(), tracked)

        grouper.onChanged()

        val events = tracked.map { it as DefaultProductListImpressionsEvent }
        // Order 7 gives products 1 and 2, with the index-3 repeat dropped, and order 8 gives
        // product 1 alone.
        assertEquals(listOf(listOf("1", "2"), listOf("1")), events.map { event -> event.products.map { it.id } })
    }
}
