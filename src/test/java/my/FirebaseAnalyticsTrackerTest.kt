/*
 * Checks FirebaseAnalyticsTracker against a real FirebaseAnalytics instance under Robolectric.
 * canHandle decides from the privacy config and mirrors its answer into userProperties, and
 * mapEvent turns an event into a log entry.
 */
package my

import androidx.test.core.app.ApplicationProvider
import app.privacy.preferences.PrivacyChoice
import app.privacy.preferences.PrivacyConfig
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseAnalyticsTrackerTest {

    private val tracker = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()))

    /**
     * Only the first choice varies; the second is always BLOCKED and the rest are null, so the
     * first choice alone decides canHandle here.
     */
    private fun config(choice: PrivacyChoice) = PrivacyConfig(choice, PrivacyChoice.BLOCKED, null, null)

    @Test
    fun takesEventsOnlyWithPersonalisedContentConsentAndLogsThemByName() {
        assertTrue(tracker.canHandle(config(PrivacyChoice.ALLOWED)))
        // userProperties follows the latest canHandle call, so it flips back to false after the
        // BLOCKED check.
        assertTrue(tracker.userProperties.value)
        assertFalse(tracker.canHandle(config(PrivacyChoice.BLOCKED)))
        assertFalse(tracker.userProperties.value)

        val event = object : AnalyticsEvent2 {
            override val params = emptyList<EventParam<*>>()
            override val name = AnalyticsEvent.CUSTOM_EVENT_1
            override val timestamp = 42L
        }
        tracker.handle(event)
        val entry = tracker.mapEvent(event)
        assertEquals("Firebase", entry.source)
        // CUSTOM_EVENT_1 is logged under the name custom_event1.
        assertEquals("custom_event1", entry.title)
        // The timestamp becomes a string param even though the event's params list is empty.
        assertEquals(mapOf(EventParamKey.TIMESTAMP.paramName to "42"), entry.params)
    }
}
