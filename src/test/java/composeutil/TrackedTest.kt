/*
 * Sets content inside LocalEventTracker with a fake tracker that records events, then taps. An
 * impression TrackingData is reported when its element shows. A tap TrackingData is reported on
 * every tap, or only on the first when once is true.
 */
package composeutil

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.TrackingData
import tracking.TrackingEvent

@RunWith(RobolectricTestRunner::class)
class TrackedTest {
    @get:Rule
    val compose = createComposeRule()

    private val events = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { events += event }
        override fun trackReferrer(referrer: Uri) {}
    }

    @Test
    fun impressionIsReportedOnShowAndEachTapWhileTheClickStillRuns() {
        // TrackingData is itself the AnalyticsEvent the tracker receives, so the lists compare the
        // same objects.
        val shown = TrackingData(TrackingEvent.Impression.DEFAULT)
        val tap = TrackingData(TrackingEvent.Interaction.Tap)
        var clicks = 0
        compose.setContent {
            CompositionLocalProvider(LocalEventTracker provides tracker) {
                Text("Title", Modifier.tracked(shown, false))
                Text("Close", Modifier.tracked(tap, false).clickable { clicks++ })
            }
        }
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Close").performClick()
        // Close's tap data is not reported when it shows; only the Title impression is. Each of
        // the two taps then adds one tap event.
        assertEquals(listOf<AnalyticsEvent>(shown, tap, tap), events)
        // The click still reaches the clickable placed after tracked, both times.
        assertEquals(2, clicks)
    }

    @Test
    fun onceReportsTheFirstTapOnly() {
        val tap = TrackingData(TrackingEvent.Interaction.Tap)
        compose.setContent {
            CompositionLocalProvider(LocalEventTracker provides tracker) {
                // The second argument is true here, so only the first tap is reported.
                Text("Close", Modifier.tracked(tap, true))
            }
        }
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Close").performClick()
        assertEquals(listOf<AnalyticsEvent>(tap), events)
    }
}
