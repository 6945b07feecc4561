/*
 * Drives VelvetiaCheckoutSharedViewModel against a MockWebServer through a real Retrofit
 * PaymentService with Gson parsing, wrapped in PaymentApiClient and PaymentRepository. The view
 * model is asked for the totals, and the test polls until its totals value is filled. It then
 * checks the request path, the progress state, and how the one JSON reply is split into totals and
 * a barcode-symbology pair.
 */
package nl.ah.appie.velvetia.checkout

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.PaymentApiClient
import app.seldenex.PreferencesSeldeNexRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import java.time.Duration
import loading.ProgressState
import nl.ah.appie.dto.velvetia.Symbology
import nl.ah.appie.dto.velvetia.Totals
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.BasketRepository
import repository.PaymentRepository
import repository.SessionCache
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import settings.CheckoutSettings
import state.CheckoutState
import status.StatusRepository
import tracking.CheckoutTracker

/** The handscanner checkout fetches the trip's totals and shows them with the barcode to pay at the pay tower. */
@RunWith(RobolectricTestRunner::class)
class VelvetiaCheckoutSharedViewModelTest {

    /**
     * Started when the field is created, and JUnit makes a new instance per test, so each test
     * gets its own server and URL; stop() shuts it down afterwards.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun theTotalsAndThePayTowerBarcodeAreShown() {
        server.enqueue(MockResponse().setBody(
            """{"message":{"code":"GOTO_PAYTOWER"},"result":{"barcode":"0012345","symbology":"QR","totals":{"total":1234}}}"""
        ))
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: Uri) = Unit
        }
        // Points Retrofit at the mock server's root, so the asserted path is exactly what the
        // service requests.
        val service = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create<api.PaymentService>()
        // The lambda given to PaymentApiClient supplies the session id, which appears as session-1
        // in the requested path.
        val viewModel = VelvetiaCheckoutSharedViewModel(
            CheckoutTracker(tracker), BasketRepository(),
            PreferencesSeldeNexRepository(context.getSharedPreferences("test", 0)), CheckoutSettings(),
            PaymentRepository(context, PaymentApiClient(service) { "session-1" }, data.PaymentRepository()),
            SessionCache(), StatusRepository(), SavedStateHandle(mapOf("CHECKOUT_STATE" to CheckoutState())),
        )

        viewModel.fetchPaymentTotals()
        // the backend answers on OkHttp's threads
        for (i in 0 until 200) if (viewModel.totals.value == null) {
            // Each pass runs main-looper work 50 ms ahead on Robolectric's clock, then sleeps 20
            // ms of real time for the HTTP threads. At most 200 passes cap the wait at about 4 s
            // of sleeping.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertEquals("/handscanner/sessions/session-1/payment/totals", server.takeRequest().path)
        assertEquals(ProgressState.HIDDEN, viewModel.viewState.value)
        assertEquals(Totals(total = 1234), viewModel.totals.value)
        assertEquals("0012345" to Symbology.QR, viewModel.barcode.value)
    }
}
