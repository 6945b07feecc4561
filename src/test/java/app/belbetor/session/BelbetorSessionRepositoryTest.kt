/*
 * Runs the real self-scan session repository from the app component against a MockWebServer. The
 * component's belbetorApiClientProvider is replaced before the repository is first taken, so its
 * client talks to the local server. One queued response is enough because the second startSession
 * must not make a request. The test then checks what that one response left behind: the analytics
 * preview value and the scan result dispatcher's EAN ranges.
 */
package app.belbetor.session

import analytics.impl2.AnalyticsPreferences
import androidx.test.core.app.ApplicationProvider
import app.bridevel.belbetorApiClient
import app.di2.AppComponent
import app.di2.BaseApplication
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import nl.ah.appie.dto.belbetor.EanRis
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** The app's self-scan session: started once, its transaction id kept as the server analytics' device id, its EAN ranges given to the scanned codes. */
@RunWith(RobolectricTestRunner::class)
class BelbetorSessionRepositoryTest {

    /**
     * Started as soon as the test instance is made, before the component field below reads its
     * URL, and shut down after each test.
     */
    private val server = MockWebServer().apply { start() }
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    /**
     * Assigned before any provider's get(), so the repository and the dispatcher are built with
     * the mock server's client.
     */
    private val component = (app.generatedComponent() as AppComponent)
        .apply { belbetorApiClientProvider = Provider { belbetorApiClient(server.url("/").toString()) } }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aStartedSessionIsKeptAndItsTransactionIdBecomesTheAnalyticsDeviceId() = runBlocking {
        // Only one response is queued, so a second request would find nothing to answer it.
        server.enqueue(MockResponse().setBody("""{"transactionId":"tx-1","result":{"eanRis":[{"minRange":"871","maxRange":"872"}]}}"""))
        val sessions = component.belbetorSessionRepositoryProvider.get()

        assertTrue(sessions.startSession() is Result2.Success)
        assertTrue(sessions.startSession() is Result2.Success)

        // The second startSession reused the active session instead of asking the server again.
        assertEquals(1, server.requestCount)
        assertTrue(sessions.hasActiveSession())
        assertEquals("tx-1", AnalyticsPreferences(app).getPreviewValue())
        // The range 871 to 872 from the response reaches the scan result dispatcher unchanged.
        assertEquals(listOf(EanRis(minRange = "871", maxRange = "872")), component.scanResultDispatcherProvider.get().eanRisList)
    }
}
