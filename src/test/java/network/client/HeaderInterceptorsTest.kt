/*
 * Runs real OkHttp clients against a MockWebServer on loopback to check three interceptors: the
 * language header, per-request timeouts read from request headers, and the rewriting of a port
 * error. Each test builds its own client, so the interceptor order is explicit. The server starts
 * before each test and shuts down after it.
 */
package network.client

import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The client's header interceptors on requests to a local server. */
@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorsTest {
    private val server = MockWebServer()

    /**
     * Port 0 lets the OS pick a free port; server.url reports the port actually bound.
     */
    @Before
    fun start() = server.start(InetAddress.getByName("127.0.0.1"), 0)

    @After
    fun stop() = server.shutdown()

    /**
     * Points the builder at the server's /api, executes synchronously, closes the response through
     * use and returns only the status code. The default builder adds no headers.
     */
    private fun call(client: OkHttpClient, request: Request.Builder = Request.Builder()) =
        client.newCall(request.url(server.url("/api")).build()).execute().use { it.code }

    @Test
    fun requestCarriesTheDeviceLanguageThroughTheInterceptors() {
        server.enqueue(MockResponse().setBody("{}"))
        val client = OkHttpClient.Builder()
            .addInterceptor(TimeoutHeaderInterceptor())
            .addInterceptor(PortRangeFixInterceptor())
            .addInterceptor(LanguageHeaderInterceptor())
            .build()

        // The caller sets fr-FR, and the response must still be 200.
        assertEquals(200, call(client, Request.Builder().header("Accept-Language", "fr-FR")))
        val recorded = server.takeRequest()
        // The caller's own Accept-Language is replaced by the device's locales.
        val language = recorded.getHeader("Accept-Language")!!
        // Only non-empty and different from fr-FR are checked, since the device locales are not
        // fixed here.
        assertTrue(language.isNotEmpty() && language != "fr-FR")
    }

    @Test
    fun timeoutHeadersSetTheChainTimeoutsAndBadValuesKeepTheClients() {
        // Filled by an interceptor placed after the timeout interceptor, so it sees the chain's
        // timeouts as adjusted.
        val seen = mutableListOf<Triple<Int, Int, Int>>()
        // Client defaults of 7, 8 and 9 seconds, seen in the chain as 7000, 8000 and 9000 ms.
        val client = OkHttpClient.Builder()
            .connectTimeout(7, TimeUnit.SECONDS).readTimeout(8, TimeUnit.SECONDS).writeTimeout(9, TimeUnit.SECONDS)
            .addInterceptor(TimeoutHeaderInterceptor())
            .addInterceptor(Interceptor { chain ->
                seen += Triple(chain.connectTimeoutMillis(), chain.readTimeoutMillis(), chain.writeTimeoutMillis())
                chain.proceed(chain.request())
            })
            .build()
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())

        // Header values are milliseconds, so the chain should report exactly 1500, 2500 and 3500.
        call(client, Request.Builder().header("CONNECT_TIMEOUT", "1500").header("READ_TIMEOUT", "2500").header("WRITE_TIMEOUT", "3500"))
        // A non-numeric value, with the other two headers absent. All three timeouts are expected
        // to stay at the client's defaults.
        call(client, Request.Builder().header("READ_TIMEOUT", "soon"))

        assertEquals(Triple(1500, 2500, 3500), seen[0])
        assertEquals(Triple(7000, 8000, 9000), seen[1])
    }

    @Test
    fun onlyThePortMinusOneErrorBecomesAnIOException() {
        // The port interceptor sits before an interceptor that throws, so it can only rewrite an
        // exception coming back up the chain.
        fun clientThrowing(e: IllegalArgumentException) = OkHttpClient.Builder()
            .addInterceptor(PortRangeFixInterceptor())
            .addInterceptor(Interceptor { throw e })
            .build()

        try {
            // This exact message is expected to become an IOException whose message names the
            // request URL.
            call(clientThrowing(IllegalArgumentException("port out of range:-1")))
            fail("expected an IOException")
        } catch (e: IOException) {
            assertEquals("Port out of range for url ${server.url("/api")}", e.message)
        }
        // Any other message must pass through as the same instance, which assertSame checks.
        val other = IllegalArgumentException("unexpected host")
        try {
            call(clientThrowing(other))
            fail("expected the IllegalArgumentException")
        } catch (e: IllegalArgumentException) {
            assertSame(other, e)
        }
    }
}
