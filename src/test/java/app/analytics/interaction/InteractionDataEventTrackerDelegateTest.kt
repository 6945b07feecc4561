/*
 * Drives the real tracker from the Robolectric application's AppComponent and watches the
 * interaction events repository's queue and WorkManager's unique work. Events may reach the queue
 * or the work list after track returns, so both tests poll for a while instead of asserting at
 * once. The second test sends the events API to a MockWebServer, clears earlier unique work and
 * then tracks a run of screen views.
 */
package app.analytics.interaction

import analytics.contract.PersonalizationInfo
import analytics.serveranalytics.api.InteractionEventsApi
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.event.ScreenView
import app.di2.AppComponent
import dagger.internal.Provider
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Events tracked through the app's tracker are queued for the interaction events (V3) upload; a full batch enqueues its upload. */
@RunWith(RobolectricTestRunner::class)
class InteractionDataEventTrackerDelegateTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent
    /**
     * The server starts at construction and is shut down after each test by stop. Only the second
     * test routes calls to it.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * The analytics map is empty, so only the screen name varies between the tracked views.
     */
    private fun screenView(name: String) = object : ScreenView {
        override val screenName = name
        override fun toAnalyticsMap(): Map<String, String> = emptyMap()
    }

    @Test
    fun aTrackedScreenViewIsQueuedWithTheUserAndSession() {
        component.analyticsTrackerProvider.get().track(screenView("/bonus"))

        val queue = component.interactionEventsRepositoryProvider.get().eventQueue
        // Polls up to 50 times at 100 ms, about five seconds. single() then also fails if more
        // than one event was queued.
        repeat(50) { if (queue.events.isEmpty()) Thread.sleep(100) }
        val event = queue.events.single()
        assertEquals("/bonus", event.screenName)
        assertFalse(event.userInfo.isLoggedIn)
        // A fresh application is expected to give a logged-out user who still has a region, the
        // default online personalisation and a first session.
        assertTrue(event.userInfo.userRegion.isNotEmpty())
        assertEquals(PersonalizationInfo.Mode.DefaultOnline, event.personalizationInfo?.mode)
        assertEquals(1, event.session.sessionCount)
    }

    @Test
    fun aFullBatchEnqueuesTheV3UploadOfFullBatches() {
        // The upload may run: it goes to the local server.
        component.interactionEventsApiProvider = Provider {
            // The app's Retrofit is copied with the mock server as base URL, so the API keeps the
            // app's client and converters but sends to localhost.
            component.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(InteractionEventsApi::class.java)
        }
        // One empty 200 response is queued for the upload, should the worker run during this test.
        server.enqueue(MockResponse())
        // WorkManager outlives the test's application: earlier tests' delayed flushes may have appended
        // partial-batch uploads under the same name, and KEEP would then skip the full-batches one.
        val workManager = WorkManager.getInstance(app)
        // result.get() blocks until each operation has finished, so tracking starts on cleared
        // work. pruneWork drops finished and cancelled records that would otherwise show up in the
        // query below.
        workManager.cancelUniqueWork("analytics-worker-v3").result.get()
        workManager.pruneWork().result.get()
        val tracker = component.analyticsTrackerProvider.get()
        // 30 screen views are tracked, which this test expects to fill at least one batch.
        repeat(30) { tracker.track(screenView("/producten/$it")) }

        var works = emptyList<WorkInfo>()
        // Polls for about five seconds until any work under the unique name appears. Once works is
        // non-empty, the remaining iterations neither sleep nor query.
        repeat(50) {
            if (works.isEmpty()) {
                Thread.sleep(100)
                works = workManager.getWorkInfosForUniqueWork("analytics-worker-v3").get()
            }
        }
        // The work list is the failure message, so a failing run shows which tags were enqueued
        // instead.
        assertTrue(works.toString(), works.any { it.tags.contains("analytics-worker-only-full-batches-v3") })
    }
}
