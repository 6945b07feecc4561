/*
 * Creates PaymentStatusService with Robolectric, points its API client at a local MockWebServer,
 * listens on its payment repository, and starts it with one command. The responses queued on the
 * server decide what the listener hears. settle pumps the main looper and sleeps until enough
 * statuses have arrived, and the server's request count shows how many polls ran.
 */
package nl.ah.appie.belbetor.checkout.status

import android.os.Looper
import app.bridevel.PaymentStatusHolder
import app.bridevel.belbetorApiClient
import java.time.Duration
import nl.ah.appie.dto.belbetor.PaymentStatus
import nl.ah.appie.dto.belbetor.PaymentStatusResult.Status
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The self-scan payment status: polled while the payment runs, each status handed to the app's payment status holder. */
@RunWith(RobolectricTestRunner::class)
class PaymentStatusServiceTest {

    /**
     * Started when the test instance is built, and shut down after each test.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Every status the listener receives, in arrival order; null entries are allowed.
     */
    private val heard = mutableListOf<PaymentStatus?>()

    @After
    fun stop() = server.shutdown()

    // The service as the app injects it, asking the test's server.
    private fun startPolling() {
        // create() only: the command comes last, so that the client and listener are in place
        // before polling starts.
        val controller = Robolectric.buildService(PaymentStatusService::class.java).create()
        val service = controller.get()
        service.apiClient = belbetorApiClient(server.url("/").toString())
        service.paymentRepository.listeners += object : PaymentStatusHolder.PaymentStatusListener {
            override fun onPaymentStatusChanged(newStatus: PaymentStatus?) { heard += newStatus }
        }
        // Start command with flags 0 and start id 1; this is what starts polling.
        controller.startCommand(0, 1)
    }

    private fun settle(until: () -> Boolean) {
        // the backend answers on OkHttp's threads: up to some 10 s of real time, not 1 s, for a slow machine
        for (i in 0 until 500) if (!until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun aRunningPaymentIsPolledAgainUntilItIsPaid() {
        // The first poll answers paying and the second answers paid; paid ends polling, so no
        // third request is made.
        server.enqueue(MockResponse().setBody("""{"result":{"status":"paying"}}"""))
        server.enqueue(MockResponse().setBody("""{"result":{"status":"paid"}}"""))

        startPolling()
        settle { heard.size == 2 }

        assertEquals(listOf(Status.PAYING, Status.PAID), heard.map { it?.result?.status })
        assertEquals(2, server.requestCount)
    }

    @Test
    fun aFailureBeforeAnyStatusEndsPollingAsATimedOutUnpaidCheckout() {
        // A server error before any status has been received.
        server.enqueue(MockResponse().setResponseCode(500))

        startPolling()
        settle { heard.isNotEmpty() }

        // The service reports a status of its own with code CHECKOUT_TIMEOUT and NOTPAID, and
        // polls no more.
        assertEquals("CHECKOUT_TIMEOUT", heard.single()?.message?.code)
        assertEquals(Status.NOTPAID, heard.single()?.result?.status)
        assertEquals(1, server.requestCount)
    }
}
