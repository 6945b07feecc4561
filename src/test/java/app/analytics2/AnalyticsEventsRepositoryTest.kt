/*
 * Puts AnalyticsEventsRepository on an AnalyticsApi built from the app's Retrofit, rebased on a
 * MockWebServer bound to 127.0.0.1. It checks what sendEventsV1 posts and what getEvents returns.
 * Each test starts its own server and shuts it down in finally, so a failed assertion still frees
 * the port.
 */
package app.analytics2

import network.client.answeringTokens
import network.client.takeCall
import network.client.callCount
import analytics.api.AnalyticsApi
import analytics4.AnalyticsEvent
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsRepositoryTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun storedEventsAreSentToTheV1EndpointThroughTheAppsRetrofit() = runBlocking {
        val server = MockWebServer().answeringTokens()
        // Port 0 lets the system pick a free port, and server.url then reports the real one.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            server.enqueue(MockResponse())
            // graphQlServerUrl is set on the component before retrofitProvider.get() is read.
            val retrofit = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get()
            val api = retrofit.newBuilder().baseUrl(server.url("/")).build().create(AnalyticsApi::class.java)
            val repository = AnalyticsEventsRepository(api)
            repository.storeEvent(AnalyticsEvent("device-1", 1_700_000_000_000, "app_open", mapOf("screen" to "home")))

            // Sends the events read back from the store, up to ten, rather than the object built
            // above.
            repository.sendEventsV1(repository.getEvents(10))

            val request = server.takeCall()
            assertEquals("/v1/analytics", request.path)
            val sent = JSONArray(request.body.readUtf8()).getJSONObject(0)
            // The first constructor value goes out as sessionId, the event id as eventType, and
            // the map as the payload object.
            assertEquals("device-1", sent.getString("sessionId"))
            assertEquals("app_open", sent.getString("eventType"))
            assertEquals("home", sent.getJSONObject("payload").getString("screen"))
            // Sending does not remove the event: the count is still 1 after a successful post.
            assertEquals(1, repository.countEvents())
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun nothingIsRequestedForNoEventsAndGetEventsTakesTheOldestFirst() = runBlocking {
        val server = MockWebServer().answeringTokens()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            val retrofit = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get()
            val repository = AnalyticsEventsRepository(
                retrofit.newBuilder().baseUrl(server.url("/")).build().create(AnalyticsApi::class.java))
            // An empty list is expected to make no HTTP call at all, which callCount checks.
            repository.sendEventsV1(emptyList())
            assertEquals(0, server.callCount)

            listOf("first", "second", "third").forEach { repository.storeEvent(AnalyticsEvent("d", 0, it, emptyMap())) }
            // All three events share timestamp 0, so the expected order comes from insertion
            // alone.
            assertEquals(listOf("first", "second"), repository.getEvents(2).map { it.eventId })
        } finally {
            server.shutdown()
        }
    }
}
