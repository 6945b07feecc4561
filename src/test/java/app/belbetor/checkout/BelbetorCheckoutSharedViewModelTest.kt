/*
 * Replaces the app component's belbetor API client provider with one aimed at a local
 * MockWebServer. It then builds the view model through ViewModelComponent's Hilt view-model map,
 * with a SavedStateHandle holding the given state. Each test watches the view model's LiveData
 * with observeForever and calls its handlers directly: onPaymentTotalsReceived for totals,
 * onPaymentStatusChanged for statuses and handleErrorMessage for server messages. The last test
 * only checks that the activity names used by the self-scan screen resolve in the manifest.
 */
package app.belbetor.checkout

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.bridevel.belbetorApiClient
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.hilt.injection.LogLevel
import dagger.internal.Provider
import java.time.Duration
import java.util.concurrent.TimeUnit
import nl.ah.appie.app.belbetor.BelbetorActivity
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.PaymentStatus
import nl.ah.appie.dto.belbetor.PaymentStatusResult
import nl.ah.appie.dto.belbetor.PaymentTotalsResult
import nl.ah.appie.dto.belbetor.Symbology
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The self-scan checkout's shared view model, made as ViewModelComponent makes it with the "state" extra the self-scan
 * screen sends: the payment barcode from the trip's totals, and what the payment statuses lead to.
 */
@RunWith(RobolectricTestRunner::class)
class BelbetorCheckoutSharedViewModelTest {

    /**
     * Started at construction. Each test instance has its own server, which is shut down after the
     * test.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * The provider is swapped before any view model is made, so every client the component
     * provides targets the mock server.
     */
    private val component = (ApplicationProvider.getApplicationContext<BaseApplication>().generatedComponent() as AppComponent)
        .apply { belbetorApiClientProvider = Provider { belbetorApiClient(server.url("/").toString()) } }

    @After
    fun stop() = server.shutdown()

    /**
     * getValue throws if the map has no entry for the view model class.
     */
    private fun viewModel(state: BelbetorCheckoutState) =
        ViewModelComponent(component, SavedStateHandle(mapOf("state" to state))).getHiltViewModelMap()
            .getValue(BelbetorCheckoutSharedViewModel::class.java).get() as BelbetorCheckoutSharedViewModel

    @Test
    fun theTripsTotalsBringThePaymentBarcode() {
        // The mock server answers the next request, here the totals call below, with a barcode and
        // QR symbology.
        server.enqueue(MockResponse().setBody("""{"result":{"barcode":"2912345","symbology":"QR","totals":{"itemCount":3,"total":1234}}}"""))
        val viewModel = viewModel(BelbetorCheckoutState())
        val barcodes = mutableListOf<Pair<String, Symbology>>()
        viewModel.barcodeAndSymbologyLiveData.observeForever { barcodes += it }

        // On a device Retrofit answers on the main thread; the JVM's Retrofit answers on its own thread, where the
        // view model's LiveData can't be set: the test fetches the trip's totals the same way and hands them on.
        val apiClient = component.belbetorApiClientProvider.get()
        // execute runs the call synchronously on the test thread, and the !! operators fail the
        // test if the body or the result is missing.
        viewModel.onPaymentTotalsReceived(apiClient.paymentApi.getPaymentTotals(apiClient.deviceId, null).execute().body()!!.result!!)

        // takeRequest waits up to five seconds for the request the server received; a null fails
        // the test through !!.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.endsWith("/payment/totals"))
        assertEquals(listOf("2912345" to Symbology.QR), barcodes)
        // Receiving a barcode also marks the trip as redirected to pay.
        assertTrue(viewModel.redirectedToPay)
    }

    @Test
    fun totalsWithoutABarcodeShowTheNoBarcodeDialog() {
        val viewModel = viewModel(BelbetorCheckoutState())
        var noBarcode = 0
        viewModel.noBarcodeEventLiveData.observeForever { noBarcode++ }

        // Totals with all default values, and so with no barcode.
        viewModel.onPaymentTotalsReceived(PaymentTotalsResult())

        assertEquals(1, noBarcode)
    }

    @Test
    fun aNotPaidPaymentShowsTheServersMessageAndAllowsLeaving() {
        // Starts redirected, is then reset to false, and the NOTPAID status must set it back to
        // true.
        val viewModel = viewModel(BelbetorCheckoutState(redirectedToPay = true))
        val errors = mutableListOf<Pair<LogLevel, String>>()
        viewModel.errorPairLiveData.observeForever { errors += it }

        viewModel.setRedirectedToPay(false)
        viewModel.onPaymentStatusChanged(PaymentStatus(
            Message(code = "TRANSACTION_NOTFOUND", message = "Trip unknown"),
            PaymentStatusResult(status = PaymentStatusResult.Status.NOTPAID),
        ))

        // Both the saved state and the view model's own property turn true again.
        assertTrue(viewModel.state.redirectedToPay)
        assertTrue(viewModel.redirectedToPay)
        // The server's message text is shown at ERROR level.
        assertEquals(listOf(LogLevel.ERROR to "Trip unknown"), errors)
    }

    @Test
    fun anEmergencyShutdownShowsTheServersText() {
        val viewModel = viewModel(BelbetorCheckoutState())
        val messages = mutableListOf<String?>()
        viewModel.emergencyShutdownMessageLiveData.observeForever { messages += it }

        // This code sends the message text to the emergency-shutdown LiveData.
        viewModel.handleErrorMessage(Message(code = "EMERGENCY_SHUTDOWN", message = "Pay at a register"))

        assertEquals(listOf<String?>("Pay at a register"), messages)
    }

    @Test
    fun aPaidPaymentOpensThePaidDialogAndClosesTheCheckout() {
        val viewModel = viewModel(BelbetorCheckoutState())
        var paid = 0
        var shutdown = 0
        viewModel.paidEventLiveData.observeForever { paid++ }
        viewModel.shutdownEventLiveData.observeForever { shutdown++ }

        viewModel.onPaymentStatusChanged(PaymentStatus(result = PaymentStatusResult(status = PaymentStatusResult.Status.VERIFICATION)))
        // VERIFICATION does not yet count as a paid status.
        assertEquals(0, paid)
        viewModel.onPaymentStatusChanged(PaymentStatus(result = PaymentStatusResult(status = PaymentStatusResult.Status.PAID)))

        assertEquals(1, paid)
        assertEquals(1, shutdown)
        // After a paid status, the saved state no longer counts as redirected to pay.
        assertFalse(viewModel.state.redirectedToPay)
    }

    @Test
    fun theSelfScanScreenReachesTheCheckoutAndTheDiscountOverview() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()

        // resolveActivity returns null for a class the manifest does not declare, so both names
        // must match declared activities.
        assertNotNull(app.packageManager.resolveActivity(Intent().setClassName(app, BelbetorActivity.CHECKOUT_ACTIVITY), 0))
        assertNotNull(app.packageManager.resolveActivity(Intent().setClassName(app, BelbetorActivity.DISCOUNT_OVERVIEW_ACTIVITY), 0))
    }
}
