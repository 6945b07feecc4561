/*
 * Checks how CyreTorBannerTracker turns an order's closing time into a whole-day count against a
 * fixed clock. It also checks which event type it hands to the tracker for clicks and for views.
 * The fake EventTracker appends every tracked event to a list that each test inspects.
 */
package cyretor.banner

import android.net.Uri
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

class CyreTorBannerTrackerTest {

    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * The fixed UTC clock makes the day count deterministic; each test's closing time is set
     * relative to its instant.
     */
    private val tracker = CyreTorBannerTracker(
        Clock.fixed(LocalDateTime.of(2026, 3, 10, 12, 0).toInstant(ZoneOffset.UTC), ZoneOffset.UTC),
        object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        },
    )

    /**
     * Only closingDateTime varies between tests; the other order fields are constants.
     */
    private fun order(closing: LocalDateTime) =
        OrderModel(orderId = 7, state = ClaimStatus.ORDERED, type = OrderType.HOME_DELIVERY, deliveryDate = null, closingDateTime = closing)

    @Test
    fun aBannerClickCountsWholeDaysSinceTheOrderClosed() {
        // Closing lies 1 day 23 hours before the clock's instant, so the expected whole-day count
        // truncates to 1.
        tracker.trackClick(order(LocalDateTime.of(2026, 3, 8, 13, 0)))

        val map = (tracked.single() as CyreTorBannerClickEvent).toAnalyticsMap()
        assertEquals("click reopen order component", map["componentAction"])
        // The day count is sent as a string in componentSubType.
        assertEquals("1", map["componentSubType"])
    }

    @Test
    fun aBannerViewIsTrackedAsItsOwnEvent() {
        // Closing lies exactly 3 days before the clock's instant, so the view event carries 3.
        tracker.trackView(order(LocalDateTime.of(2026, 3, 7, 12, 0)))

        assertEquals(CyreTorBannerViewEvent(daysFromOrderClosingDateUntilNow = 3), tracked.single())
    }
}
