package nl.ah.appie.belbetor.completed.status

import android.os.Looper
import app.bridevel.belbetorApiClient
import java.time.Duration
import nl.ah.appie.dto.belbetor.ExitgateStatusResult.Status
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The exit gate status of a paid self-scan trip reaches the app's exit gate status holder. */
@RunWith(RobolectricTestRunner::class)
class ExitGateStatusServiceTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun theGateStatusTheBackendAnswersIsHeldForTheApp() {
        server.enqueue(MockResponse().setBody("""{"result":{"status":"used"}}"""))
        val controller = Robolectric.buildService(ExitGateStatusService::class.java).create()
        val service = controller.get()
        service.apiClient = belbetorApiClient(server.url("/").toString())

        controller.startCommand(0, 1)
        // the backend answers on OkHttp's threads: up to some 10 s of real time, not 1 s, for a slow machine
        for (i in 0 until 500) if (service.exitGateRepository.exitGateStatus == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertEquals(Status.USED, service.exitGateRepository.exitGateStatus?.result?.status)
        assertEquals("/trips/${service.apiClient.deviceId}/exitgate/status", server.takeRequest().path)
    }
}
