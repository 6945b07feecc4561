/*
 * Tests AnalyticsWorkerV3 against a MockWebServer. An interaction event is queued in the app's
 * InteractionEventsRepository, the worker from the app's WorkerFactory posts it, and the test
 * reads the request's path and JSON body. The component's interactionEventsApiProvider is replaced
 * first so that the worker's calls reach this server. A 200 answer must give success and empty the
 * queue, and a 503 must give retry and keep the event.
 */
package nl.ah.appie.framework.analytics.serveranalytics.domain.v3

import network.client.answeringTokens
import network.client.takeCall
import analytics.serveranalytics.api.InteractionEventsApi
import analytics.serveranalytics.model.InteractionEvent
import analytics2.UserMetadata
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.analytics.event.ScreenView
import app.di2.AppComponent
import dagger.internal.Provider
import java.util.UUID
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionInfo

/** The V3 analytics worker, made by the app's worker factory, posts the app's queued interaction events with the device's metadata; a failed post keeps them for the retry. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsWorkerV3Test {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent
    /**
     * Each test instance starts its own server, and the server is shut down after each test.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * Empty input, synchronous executors and updaters that throw; the cast fails the test if the
     * factory returns another type.
     */
    private fun worker(): AnalyticsWorkerV3 {
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            SynchronousExecutor(), WorkManagerTaskExecutor(SynchronousExecutor()), app.workManagerConfiguration.workerFactory,
            ProgressUpdater { _: Context, _, _ -> error("no progress") },
            ForegroundUpdater { _: Context, _, _ -> error("no foreground") },
        )
        return app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, AnalyticsWorkerV3::class.java.name, params) as AnalyticsWorkerV3
    }

    /**
     * A screen view for "bonus/week" with fixed session and user data; its analytics map is empty,
     * so the body checks rest on the screen name and the device info.
     */
    private fun screenView() = InteractionEvent(
        event = object : ScreenView {
            override val screenName = "bonus/week"
            override fun toAnalyticsMap(): Map<String, String> = emptyMap()
        },
        session = SessionInfo(clientId = "ah.1.2", sessionId = 77L, newUser = true, newSession = false, sessionCount = 3),
        userInfo = UserMetadata(memberId = 5L, storeId = "1234", consentLevel = "full", isLoggedIn = true,
            prilaNixAnalyticsInfo = "exp", userRegion = "NL", seldeNexNumber = "card-9"),
        orderInfo = null, searchInfo = null, screenName = "bonus/week", timeOnScreenMillis = 3000L,
        isNewSession = true, personalizationInfo = null,
    )

    @Test
    fun queuedEventsArePostedWithTheDeviceAndLeaveTheQueueAFailureKeepsThem() = runBlocking {
        // On each get, the provider builds an API from the app's Retrofit with its base URL moved
        // to this server, after first pointing the component's GraphQL URL at the same server.
        component.interactionEventsApiProvider = Provider {
            component.apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(InteractionEventsApi::class.java)
        }
        // The queue comes from the app's component, and the checks below see it emptied by the
        // worker.
        val queue = component.interactionEventsRepositoryProvider.get().eventQueue
        queue.add(screenView())
        // An empty 200 answer for the first post.
        server.enqueue(MockResponse())

        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        val request = server.takeCall()
        assertEquals("/v3/events", request.path)
        val body = request.body.readUtf8()
        val deviceId = component.appInfoProvider.get().collectDeviceInfo().deviceId
        // pagePath is the screen name with a leading slash, "/bonus/week", and deviceId must match
        // the one the app's info provider reports.
        assertTrue(body, body.contains("\"deviceId\":\"$deviceId\"") && body.contains("\"pagePath\":\"/bonus/week\""))
        assertTrue(body, body.contains("\"deviceType\":\"mobile\""))
        assertEquals(0, queue.events.size)

        queue.add(screenView())
        server.enqueue(MockResponse().setResponseCode(503))
        // The 503 makes the worker return retry and keep the event for the next run.
        assertEquals(ListenableWorker.Result.retry(), worker().doWork())
        assertEquals(1, queue.events.size)
    }
}
