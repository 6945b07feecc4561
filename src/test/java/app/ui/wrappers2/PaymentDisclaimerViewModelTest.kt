/*
 * Sets the region to Belgium and answers the next GraphQL request from a MockWebServer with a
 * resource bundle that holds one label. It creates PaymentDisclaimerViewModel through the Hilt
 * view-model map of a ViewModelComponent, for an IDeal(1) payment. It then waits up to 10 s for
 * the state to leave Loading, and expects Content with that label's value.
 */
package app.ui.wrappers2

import network.client.answeringTokens
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout.payment.PaymentOption
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.text.RawString
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import disclaimer.DisclaimerState
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The checkout's payment disclaimer sheet, through the view model the view-model component makes: the
 * selected payment's disclaimer body comes from the checkout CMS bundle.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentDisclaimerViewModelTest {

    /**
     * answeringTokens is applied before start. Each test instance gets its own server, which stop
     * shuts down.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * The app component's GraphQL URL points at the mock server. This is set before the view model
     * is created below.
     */
    private val component = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }

    @After
    fun stop() = server.shutdown()

    @Test
    fun belgianPrepaidPaymentShowsTheCmsDisclaimerBody() {
        // The region is set before the view model asks for the bundle. The label key in the reply
        // names Belgium, which matches this region.
        RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).setRegion(Region.BELGIUM)
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"contentResourceBundle":{"labels":[{"key":"check-out-disclaimer-prepay-Belgium-body-html",""" +
                """"value":"Paid in advance"}],"locale":"nl-BE"}}}"""))

        // The saved state carries the payment under selected_payment_method. The view model is
        // taken from the component's Hilt map by its class and then cast.
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("selected_payment_method" to PaymentOption.IDeal(1))))
            .getHiltViewModelMap().getValue(PaymentDisclaimerViewModel::class.java).get() as PaymentDisclaimerViewModel
        // The loop idles the main looper every 20 ms until the state changes or 10 000 ms pass. On
        // timeout the state is still Loading and the assertion below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value == DisclaimerState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(DisclaimerState.Content(RawString("Paid in advance")), viewModel.state.value)
    }
}
