/*
 * Drives the self-scan view model from a scanned code to the basket against a local mock server.
 * The app component's API client provider is swapped for one pointing at that server, so the view
 * model, the scanned-code dispatcher and the basket all come from that component and talk to it. A
 * code inside the configured EAN range is pushed through the dispatcher; the first test answers
 * with a basket holding the product and checks the request body, the basket cache and the view
 * model's list, while the second answers 500 and checks that the view model raises an add error.
 */
package nl.ah.appie.belbetor.list

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.bridevel.belbetorApiClient
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import dagger.internal.Provider
import java.time.Duration
import java.util.concurrent.TimeUnit
import nl.ah.appie.app.belbetor.BelbetorEvent
import nl.ah.appie.app.belbetor.BelbetorViewModel
import nl.ah.appie.dto.belbetor.EanRis
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The self-scan screen's Scanned tab: a code the trip accepts is added to the self-scan basket as its product, and the tab's list shows it. */
@RunWith(RobolectricTestRunner::class)
class ScannedBarcodeToBasketTest {

    private val server = MockWebServer().apply { start() }
    /**
     * Replacing the provider before anything is created means every client the component hands out
     * afterwards targets this server.
     */
    private val component = (ApplicationProvider.getApplicationContext<BaseApplication>().generatedComponent() as AppComponent)
        .apply { belbetorApiClientProvider = Provider { belbetorApiClient(server.url("/").toString()) } }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aScannedCodeEndsUpAsAProductInTheBasket() {
        // The single queued answer: the basket after the add, holding one Cola.
        server.enqueue(MockResponse().setBody("""{"result":{"basket":{"items":[{"barcode":"8710000000001","description":"Cola","price":100,"quantity":1}]}}}"""))
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(BelbetorViewModel::class.java).get() as BelbetorViewModel
        // An active observer keeps the LiveData's value up to date while the test polls it.
        viewModel.scannedItems.observeForever {}
        val barcodes = component.scanResultDispatcherProvider.get()
        // The range 8710000000000 to 8719999999999 includes the scanned 8710000000001, so the
        // dispatcher treats it as a code the trip accepts.
        barcodes.eanRisList = listOf(EanRis(maxRange = "8719999999999", minRange = "8710000000000"))
        val basket = component.belbetorBasketProvider.get()

        barcodes.updateBarcode("8710000000001")
        // the backend answers on OkHttp's threads: up to some 10 s of real time, not 1 s, for a slow machine
        for (i in 0 until 500) if (viewModel.scannedItems.value.isNullOrEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        // Waits at most 5 s; the !! fails the test if no request came.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The scan is posted as one unit of the barcode.
        assertEquals("""{"barcode":"8710000000001","quantity":1}""", request.body.readUtf8())
        assertEquals(listOf("Cola"), basket.cache.basket.items.map { it.description })
        assertEquals(listOf("Cola"), viewModel.scannedItems.value!!.map { it.description })
    }

    @Test
    fun aScanTheBasketRefusesShowsTheAddError() {
        // A 500 answer makes the add fail.
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(BelbetorViewModel::class.java).get() as BelbetorViewModel
        val barcodes = component.scanResultDispatcherProvider.get()
        barcodes.eanRisList = listOf(EanRis(maxRange = "8719999999999", minRange = "8710000000000"))

        barcodes.updateBarcode("8710000000001")
        // Here the wait is on the first UI event instead of on the list.
        for (i in 0 until 500) if (viewModel.uiEvents.value == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertEquals(BelbetorEvent.ProductAddError, viewModel.uiEvents.value)
    }
}
