/*
 * Starts a MockWebServer that answers only the server time query, with a time one hour ahead, and
 * returns 500 for anything else. The app's component is pointed at this server. One case opens the
 * splash screen and checks the stored server delta. The other waits for the data validity task,
 * makes a cached call twice, then invalidates until a third call reaches the server. waitFor polls
 * a condition every 20 ms while idling the main looper.
 */
package nl.ah.appie.app.startup

import androidx.test.core.app.ApplicationProvider
import network.client.TokenAnsweringDispatcher
import app.converter.DateTimeConverter
import app.di2.AppComponent
import app.graphql3.PurchaseStampServerTimeQuery
import app.preferences2.AppPreferences
import com.apollographql.apollo3.api.http.HttpHeader
import graphql.BaseLoader
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/**
 * The app's start against a local GraphQL server that knows only the server time (an hour ahead): the one-time-password
 * clock keeps the server's offset, and a data invalidation empties the GraphQL response cache.
 */
@RunWith(RobolectricTestRunner::class)
class GraphQLStartupTasksTest {
    /**
     * Fixed when the test instance is created, so the expected offset is one hour, give or take
     * the seconds until the check.
     */
    private val serverTime = ZonedDateTime.now(ZoneId.of("Europe/Amsterdam")).plusHours(1)
    /** The cache case's own requests that reached the server (the start's clock syncs carry no case header). */
    private val timeRequests = CopyOnWriteArrayList<String>()
    /**
     * The server starts while the test instance is constructed, before the component's URL is set
     * to it below.
     */
    private val server = MockWebServer().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if ("PurchaseStampServerTime" in request.body.readUtf8()) {
                    request.getHeader("X-Case")?.let { timeRequests += it }
                    MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"data":{"purchaseStampServerTime":"$serverTime"}}""")
                } else MockResponse().setResponseCode(500)
        })
        start()
    }
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * The URL is set on the shared component before either case opens the splash screen, so the
     * startup tasks call this server.
     */
    private val component = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }
    private val logged = CopyOnWriteArrayList<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun stop() {
        Timber.uproot(tree)
        server.shutdown()
    }

    private fun waitFor(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun openingTheAppKeepsTheServerClocksOffset() {
        val settings = AppPreferences(app).userSettingsPreferences()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The key appears only once the startup clock sync has stored the delta.
        waitFor(20_000) { settings.contains("server_delta_time") }
        // The expected delta is the gap in seconds from local now to the server time, about 3600.
        // The check allows five seconds either way and prints the stored value on failure.
        val expected = LocalDateTime.now().until(serverTime.withZoneSameInstant(ZoneId.of("Europe/Amsterdam")).toLocalDateTime(), ChronoUnit.SECONDS)
        assertTrue(settings.getLong("server_delta_time", 0).toString(), Math.abs(settings.getLong("server_delta_time", 0) - expected) <= 5)
    }

    @Test
    fun aDataInvalidationEmptiesTheGraphQLCache() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor(20_000) { "Task GraphQLDataValidityTask is done." in logged }
        val client = component.graphQLClientProvider.get()
        val cached = BaseLoader(PurchaseStampServerTimeQuery(), DateTimeConverter(), true, listOf(HttpHeader("X-Case", "cache")))
        runBlocking { client.eitherOperationCall(cached) }
        // Records the count after the first call; the second call through the same loader must not
        // raise it.
        val fetched = timeRequests.size
        runBlocking { client.eitherOperationCall(cached) }
        assertEquals("the second call is answered from the cache", fetched, timeRequests.size)

        // invalidations within two seconds of the start's own are one: it is repeated until one passes
        waitFor(10_000) {
            // Each try invalidates, waits 100 ms and calls again; the loop ends on the first try
            // whose call reaches the server.
            component.dataValidityProvider.get().invalidate()
            Thread.sleep(100)
            runBlocking { client.eitherOperationCall(cached) }
            timeRequests.size > fetched
        }
        // Exactly one more request, because waitFor stops as soon as the count rises.
        assertEquals(fetched + 1, timeRequests.size)
    }
}
