/*
 * Builds ServerAnalyticsV1EventTracker from the application's repository and app info plus freshly
 * made preferences, work scheduler and holder. It hands the tracker one MetadataSource, then reads
 * the stored event back from that same repository. The source's name and metadata are expected to
 * become the stored event id and payload.
 */
package app.analytics.server

import analytics.impl2.AnalyticsPreferences
import analytics.impl2.AnalyticsWorkScheduler
import analytics2.ServerAnalyticsHolder
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.metadata.MetadataSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server analytics V1 handler caches an event under the device's id in the app's V1 queue, which the analytics worker uploads. */
@RunWith(RobolectricTestRunner::class)
class ServerAnalyticsV1EventTrackerTest {

    @Test
    fun aHandledEventIsCachedWithTheDeviceId() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val component = app.generatedComponent() as AppComponent
        val preferences = AnalyticsPreferences(app)
        val repository = component.analyticsEventsRepositoryProvider.get()
        // The one AnalyticsPreferences instance is passed both to the tracker and to
        // ServerAnalyticsHolder, so both read the same preferences.
        val tracker = ServerAnalyticsV1EventTracker(repository, component.appInfoProvider.get(), preferences,
            AnalyticsWorkScheduler(app), ServerAnalyticsHolder(preferences))

        tracker.handle(object : MetadataSource {
            override val name = "HS-Session-Start"
            override val metadata: Map<String, Any> = mapOf("storeId" to "1234")
        })

        // handle may store the event after it returns, so the count is polled every 10 ms.
        // withTimeout fails the test with a TimeoutCancellationException after five seconds.
        withTimeout(5_000) { while (repository.countEvents() == 0) delay(10) }
        val stored = repository.getEvents(1).single()
        // The expected device id is read from the same appInfoProvider the tracker was given.
        assertEquals(component.appInfoProvider.get().collectDeviceInfo().deviceId, stored.deviceId)
        assertEquals("HS-Session-Start", stored.eventId)
        assertEquals(mapOf("storeId" to "1234"), stored.payload)
    }
}
