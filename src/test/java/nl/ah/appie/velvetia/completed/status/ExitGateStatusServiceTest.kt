/*
 * Tests ExitGateStatusService through the injector's ExitGateRepository. The repository's
 * serviceConnection supplies the service intent, the service's apiClient is pointed at a
 * MockWebServer, and a listener added to the repository records each status it announces. The
 * first test feeds WAITING then USED and expects both heard in order after two requests. The
 * second starts the service again after a USED answer and expects the repository to report null
 * and then the new answer. Each test removes its listener at the end, because the repository is
 * shared across tests.
 */
package nl.ah.appie.velvetia.completed.status

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.HandscannerApi
import api.ZelfscanApiClient
import data.ExitGateRepository
import dc.VelvetiaActivityInjector
import java.time.Duration
import nl.ah.appie.dto.velvetia.ExitgateStatus
import nl.ah.appie.dto.velvetia.ExitgateStatusResult.Status
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** The handscanner trip's exit gate: the service the exit gate repository names asks until the gate is used, each status heard by the repository's listeners. */
@RunWith(RobolectricTestRunner::class)
class ExitGateStatusServiceTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aWaitingGateIsAskedAgainUntilItIsUsed() {
        server.enqueue(MockResponse().setBody("""{"result":{"status":"WAITING"}}"""))
        server.enqueue(MockResponse().setBody("""{"result":{"status":"USED"}}"""))
        val repository = VelvetiaActivityInjector.exitGateRepository(ApplicationProvider.getApplicationContext())
        val heard = mutableListOf<Status?>()
        // listeners is a var set, so += assigns a new set holding this recorder alongside any
        // already registered.
        repository.listeners += object : ExitGateRepository.Listener {
            override fun onExitgateStatusChanged(status: ExitgateStatus?) { heard += status?.result?.status }
        }

        val intent = repository.serviceConnection.serviceIntent()
        assertEquals(ExitGateStatusService::class.java.name, intent.component?.className)
        val controller = Robolectric.buildService(ExitGateStatusService::class.java, intent).create()
        val api: HandscannerApi = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create()
        // The lambda's value becomes the store segment of the requested path, 1234 in the
        // assertion below.
        controller.get().apiClient = ZelfscanApiClient(api) { "1234" }
        controller.startCommand(0, 1)
        // the backend answers on OkHttp's threads
        for (i in 0 until 500) if (Status.USED !in heard) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        // filterNotNull drops any null the repository reports around a start, which the second
        // test shows it does.
        assertEquals(listOf(Status.WAITING, Status.USED), heard.filterNotNull())
        assertEquals(2, server.requestCount)
        assertEquals("/handscanner/stores/1234/exitgate/status", server.takeRequest().path)
        controller.destroy()
        repository.listeners = emptySet()
    }

    @Test
    fun aStartAfterTheAnswerAsksAgain() {
        server.enqueue(MockResponse().setBody("""{"result":{"status":"USED"}}"""))
        server.enqueue(MockResponse().setBody("""{"result":{"status":"USED"}}"""))
        val repository = VelvetiaActivityInjector.exitGateRepository(ApplicationProvider.getApplicationContext())
        val heard = mutableListOf<Status?>()
        repository.listeners += object : ExitGateRepository.Listener {
            override fun onExitgateStatusChanged(status: ExitgateStatus?) { heard += status?.result?.status }
        }
        val controller = Robolectric.buildService(ExitGateStatusService::class.java, repository.serviceConnection.serviceIntent()).create()
        val api: HandscannerApi = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create()
        controller.get().apiClient = ZelfscanApiClient(api) { "1234" }
        controller.startCommand(0, 1)
        for (i in 0 until 500) if (heard.lastOrNull() != Status.USED) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        // the screen comes back and starts the service again
        val before = heard.size
        // A second start with a new start id asks the backend again even though the gate is
        // already USED.
        controller.startCommand(0, 2)
        for (i in 0 until 200) if (heard.drop(before) != listOf(null, Status.USED)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        // After the restart the repository first reports null, clearing the old status, and then
        // the second USED answer.
        assertEquals(listOf(null, Status.USED), heard.drop(before))
        // Two requests, one per start: no poll followed either USED answer before this check.
        assertEquals(2, server.requestCount)
        controller.destroy()
        repository.listeners = emptySet()
    }
}
