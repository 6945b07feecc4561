/*
 * Sends real OkHttp calls through AppHeadersInterceptor and RegionHeaderInterceptor to a local
 * MockWebServer and checks the headers it recorded. The tests cover the default region, a region
 * that was chosen and stored, and headers the caller already set. A further test registers a
 * listener on RegionRepository and checks which setRegion calls reach it.
 */
package app.region

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.network3.AppHeadersInterceptor
import clientinfo.ClientInfo
import java.net.InetAddress
import network.client.RegionHeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegionHeadersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Port 0 lets the system pick a free port on the loopback address.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    /**
     * Builds a new repository on each call over the same application, so what one repository
     * stores in its preferences another can read.
     */
    private fun repository() = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))

    /**
     * Queues one empty response, sends the request to the server with both interceptors in that
     * order, and returns what the server received.
     */
    private fun send(repository: RegionRepository, request: Request.Builder): RecordedRequest {
        server.enqueue(MockResponse())
        val client = OkHttpClient.Builder()
            .addInterceptor(AppHeadersInterceptor(ClientInfo("15", 35, "Google", "Pixel"), repository))
            .addInterceptor(RegionHeaderInterceptor(repository))
            .build()
        // Closing the response releases the connection, since only the recorded request matters
        // here.
        client.newCall(request.url(server.url("/mobile-services/v1")).build()).execute().close()
        return server.takeRequest()
    }

    @Test
    fun requestsCarryTheAppHeadersAndTheRegionChosenByTheUser() {
        val repository = repository()
        send(repository, Request.Builder()).let {
            assertEquals("nl_NL", it.getHeader("x-locale"))
            assertEquals("NL", it.getHeader("X-Application"))
            assertEquals("8.76", it.getHeader("X-ClientVersion"))
            assertEquals("application/json", it.getHeader("Accept"))
        }

        repository.setRegion(Region.BELGIUM)

        // The choice is stored, so a repository built on the next start keeps it.
        send(repository(), Request.Builder()).let {
            assertEquals("nl_BE", it.getHeader("x-locale"))
            assertEquals("BE", it.getHeader("X-Application"))
        }
    }

    @Test
    fun headersTheCallerSetAreKeptWhereTheRulesSaySo() {
        val recorded = send(
            repository(),
            Request.Builder().header("x-locale", "fr_BE").header("Accept", "application/pdf").header("Content-Type", "text/plain"),
        )

        assertEquals("fr_BE", recorded.getHeader("x-locale"))
        assertEquals("application/pdf", recorded.getHeader("Accept"))
        // Content-Type is the one header here that the interceptors replace, while the caller's
        // locale and Accept values stay.
        assertEquals("application/json", recorded.getHeader("Content-Type"))
    }

    @Test
    fun listenersHearOnlyARealRegionChange() {
        val repository = repository()
        val heard = mutableListOf<Region>()
        repository.addListener(object : RegionListener {
            override fun onRegionChanged(region: Region) {
                heard += region
            }
        })

        // Setting the Netherlands reaches no listener, so it matches the region the fresh
        // repository already has, and the repeated Belgium is not heard either.
        repository.setRegion(Region.NETHERLANDS)
        repository.setRegion(Region.BELGIUM)
        repository.setRegion(Region.BELGIUM)

        assertEquals(listOf(Region.BELGIUM), heard)
    }
}
