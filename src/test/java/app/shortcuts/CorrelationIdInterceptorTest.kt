/*
 * Sends three requests through an OkHttp client with CorrelationIdInterceptor and reads the
 * X-Correlation-Id header each reached the local server with, before and after the shared
 * ScreenViewState gets ids.
 */
package app.shortcuts

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertTrue
import org.junit.Test
import tracking.ScreenViewState

/** Each request carries the screen's first correlation id with a fresh suffix, "unknown" before any screen. */
class CorrelationIdInterceptorTest {

    @Test
    fun requestsCarryTheScreensFirstCorrelationIdOrUnknown() {
        val state = ScreenViewState()
        val client = OkHttpClient.Builder().addInterceptor(CorrelationIdInterceptor(state)).build()
        MockWebServer().use { server ->
            repeat(3) { server.enqueue(MockResponse()) }
            fun send() = client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()

            send()
            state.update(ScreenViewState.State(correlationIds = ScreenViewState.CorrelationIds(listOf("home", "bonus"))))
            send()
            send()

            val ids = List(3) { server.takeRequest().getHeader("X-Correlation-Id")!! }
            assertTrue(ids[0].startsWith("unknown-"))
            // Each id after the update is "home-", the first of the two ids, followed by a suffix
            // of exactly 36 characters.
            assertTrue(ids.drop(1).all { it.startsWith("home-") && it.length == "home-".length + 36 })
            // Two requests under the same screen still differ, so the suffix is made per request.
            assertTrue(ids[1] != ids[2])
        }
    }
}
