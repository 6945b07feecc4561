/*
 * Records every event a tracker receives, calls trackConnected once with the pull analytics value
 * and checks the screen name of the single navigation request that results.
 */
package analytics9

import android.net.Uri
import app.navigation.NavigationRequest
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Test

/** The DCT connected event is a screen view under the flow's path prefix. */
class DctEventsTest {

    @Test
    fun connectedIsTrackedUnderTheFlowsPath() {
        val tracked = mutableListOf<AnalyticsEvent>()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) {
                tracked += event
            }

            override fun trackReferrer(referrer: Uri) = Unit
        }

        DctEvents(tracker).trackConnected(DctEvents.pullAnalytics)

        // single() fails if zero or several events were tracked, and the cast fails if the event
        // is of any other type.
        assertEquals("/dct/pull/processing-request/connected", (tracked.single() as NavigationRequest).screenName)
    }
}
