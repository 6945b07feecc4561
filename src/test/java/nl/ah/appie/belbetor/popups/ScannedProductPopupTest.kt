/*
 * Runs a scanned code through the app component's own objects to the product popup, against a
 * local mock server. The component's API client provider is pointed at that server, the trip
 * repository gets an observer that scans each accepted code, and AppPopupsHostActivity injects the
 * popups view with the component's presenter. The code is pushed through the scanned-code
 * dispatcher, the repository accepts it, the observer posts it to the server, and the basket the
 * server answers makes the popup show the product.
 */
package nl.ah.appie.belbetor.popups

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import app.bridevel.BelbetorTripRepository
import app.bridevel.belbetorApiClient
import app.di2.AppComponent
import app.di2.BaseApplication
import app.popup.inject.CardPopupViewInjector
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.Provider
import java.time.Duration
import java.util.concurrent.TimeUnit
import nl.ah.appie.belbetor.popups.views.CardPopupView
import nl.ah.appie.dto.belbetor.EanRis
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import popups.PopupsViewEntryPoint

/** A code scanned in the store goes from the app's scanned-code dispatcher through its trip repository to the basket, and the product pops up. */
@RunWith(RobolectricTestRunner::class)
class ScannedProductPopupTest {

    private val server = MockWebServer().apply { start() }
    private val component = (ApplicationProvider.getApplicationContext<BaseApplication>().generatedComponent() as AppComponent)
        .apply { belbetorApiClientProvider = Provider { belbetorApiClient(server.url("/").toString()) } }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aScannedProductPopsUp() {
        server.enqueue(MockResponse().setBody("""{"result":{"basket":{"items":[{"barcode":"8710000000001","description":"Cola","price":100,"quantity":1}]}}}"""))
        val trips = component.belbetorTripRepositoryProvider.get()
        // This observer turns an accepted code into a scan call; none of its other callbacks do
        // anything.
        trips.addObserver(ListScreen(trips))
        trips.setOwner(true)
        val activity = Robolectric.buildActivity(AppPopupsHostActivity::class.java).setup().get()
        val view = PopupsView(activity)
        activity.setContentView(view)
        // Runs pending main-thread work so the popups view is set up before the scan.
        shadowOf(Looper.getMainLooper()).idle()
        val barcodes = component.scanResultDispatcherProvider.get()
        // 8710000000001 lies within this range, so the dispatcher passes it on as a product code.
        barcodes.eanRisList = listOf(EanRis(maxRange = "8719999999999", minRange = "8710000000000"))

        barcodes.updateBarcode("8710000000001")
        // the backend answers on OkHttp's threads: up to some 10 s of real time, not 1 s, for a slow machine
        for (i in 0 until 500) if (!view.binding.appItemPopup.isVisible) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        // The !! fails the test if the server got no request within 5 s.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        // One unit of the scanned barcode.
        assertEquals("""{"barcode":"8710000000001","quantity":1}""", request.body.readUtf8())
        assertEquals(View.VISIBLE, view.binding.appItemPopup.visibility)
        assertEquals("Cola", view.binding.appItemPopup.binding.nameText.text.toString())
    }

    // What the self-scan list screen's presenter does with an accepted code (it scans it); that presenter is not in the build.
    private class ListScreen(private val trips: BelbetorTripRepository) : BelbetorTripRepository.BelbetorObserver {
        /**
         * Scans with an empty success callback; any failure is rethrown from the error callback.
         */
        override fun onBarcodeAccepted(barcode: String) = trips.scanBarcode(barcode, {}, { throw it })
        override fun onBusyChanged(busy: Boolean) = Unit
        override fun onBarcodeUnknown(barcode: String) = Unit
        override fun onSubtotalsChanged(subtotals: Subtotals) = Unit
        override fun onItemsChanged(items: List<Item>) = Unit
        override fun onMessage(message: Message) = Unit
        override fun onCleared() = Unit
        override fun onRedirect(redirectEnum: Redirect, message: Message?) = Unit
        override fun onPromptRequired(prompt: Prompt) = Unit
        override fun onError(throwable: Throwable) = Unit
        /**
         * Returns false for every code.
         */
        override fun shouldInterceptBarcode(barcode: String) = false
    }
}

/** An activity as Hilt generates it, whose view components inject the popups with the app component's presenter. */
class AppPopupsHostActivity : Activity(), GeneratedComponentManager<Any> {
    /**
     * A new component object on each call, unlike the single objects in the other host activities;
     * each build gives a new Injector for the current application.
     */
    override fun generatedComponent(): Any = object : GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint {
        override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
            override fun view(view: View): ViewComponentBuilder = this
            // The application is cast to BaseApplication so the injector can reach the app
            // component.
            override fun build(): ViewComponent = Injector(application as BaseApplication)
        }
    }

    private class Injector(private val app: BaseApplication) : ViewComponent, CardPopupViewInjector, PopupsViewEntryPoint {
        override fun inject(popup: CardPopupView) = Unit

        override fun injectPopupsView(popupsView: PopupsView) {
            // The presenter comes from the app component's provider, so it is built from the app's
            // own bindings rather than by hand.
            popupsView.presenter = (app.generatedComponent() as AppComponent).popupsViewPresenterProvider.get()
        }
    }
}
