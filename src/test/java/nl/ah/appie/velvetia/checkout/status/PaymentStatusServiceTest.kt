/*
 * Runs PaymentStatusService under Robolectric, with its apiClient pointed at a MockWebServer that
 * answers PAYING and then PAID. The test registers a finish listener, starts the service command
 * and pumps the main looper until the listener fires. It then checks three things: the service
 * asked twice, the path carries the checkout id from the client's lambda, and PAID is left in the
 * shared payment repository.
 */
package nl.ah.appie.velvetia.checkout.status

import android.os.Looper
import api.HandscannerApi
import dc.VelvetiaActivityInjector
import java.time.Duration
import network.ApiClient
import nl.ah.appie.dto.velvetia.PaymentStatusResult.Status
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** The handscanner checkout's payment status: polled while the payment runs, the last status kept in the payment repository. */
@RunWith(RobolectricTestRunner::class)
class PaymentStatusServiceTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRunningPaymentIsPolledAgainUntilItIsPaid() {
        server.enqueue(MockResponse().setBody("""{"result":{"status":"PAYING"}}"""))
        server.enqueue(MockResponse().setBody("""{"result":{"status":"PAID"}}"""))
        var finished = false

        val controller = Robolectric.buildService(PaymentStatusService::class.java).create()
        val service = controller.get()
        val api: HandscannerApi = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create()
        // Assigned after create() but before startCommand(), so the test relies on no request
        // being sent until the command starts.
        service.apiClient = ApiClient(api) { "checkout-1" }
        service.setOnPaymentFinishedListener(object : PaymentStatusService.PaymentStatusListener {
            override fun onPaymentFinished() { finished = true }
        })
        controller.startCommand(0, 1)
        // the backend answers on OkHttp's threads
        for (i in 0 until 500) if (!finished) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertTrue(finished)
        assertEquals(Status.PAID, VelvetiaActivityInjector.paymentRepository.paymentStatus?.result?.status)
        // The PAYING answer led to a second poll, and no poll followed PAID before this check.
        assertEquals(2, server.requestCount)
        assertEquals("/handscanner/checkouts/checkout-1/payment/status?lastAttempt=false", server.takeRequest().path)
        controller.destroy()
    }
}
