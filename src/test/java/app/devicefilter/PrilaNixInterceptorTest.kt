/*
 * Sends one request to a local MockWebServer through an OkHttp client whose only interceptor is
 * PrilaNixInterceptor, then reads the Cookie header the server actually received.
 */
package app.devicefilter

import java.io.File
import java.net.InetAddress
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The experiments cookie is rebuilt on each request: nothing cached yet, so only the incoming SSOC goes out. */
@RunWith(RobolectricTestRunner::class)
class PrilaNixInterceptorTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Bound to the loopback address; port 0 lets the system pick a free port, which server.url
     * later supplies.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    @Test
    fun cookieCarriesTheIncomingSsocWhenNoAssignmentIsCached() {
        server.enqueue(MockResponse())
        // The file is never written, so the data source starts with no cached assignment.
        val provider = PrilaNixHeaderCookieProvider(CachedAssignmentDataSource(File(folder.root, "none.json"), Json))
        val client = OkHttpClient.Builder().addInterceptor(PrilaNixInterceptor(provider)).build()

        // The request carries its own Cookie; the expected header shows "old=1" is replaced, not
        // kept, and the SSOC header value becomes the only cookie.
        client.newCall(Request.Builder().url(server.url("/")).header("SSOC", "abc").header("Cookie", "old=1").build())
            .execute().close()

        // takeRequest returns the request as the server recorded it, after the interceptor changed
        // it.
        assertEquals("SSOC=abc", server.takeRequest().getHeader("Cookie"))
    }
}
