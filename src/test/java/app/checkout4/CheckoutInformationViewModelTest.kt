/*
 * A MockWebServer serves the GraphQL calls after the app component's GraphQL URL is pointed at it.
 * The CMS bundle use cases are built over the component's Retrofit DocumentApi, GraphQL client and
 * Gson. Each test enqueues one JSON bundle and builds CheckoutInformationViewModel with BANCONTACT
 * in saved state. The view model then loads the bundle itself, and the test reads the result. The
 * server is shut down after each test.
 */
package app.checkout4

import android.net.Uri
import network.client.answeringTokens
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.basket.viewdata.BasketCardEmptyMarker
import app.di2.AppComponent
import app.document.remote.DocumentApi
import app.label.text.RawString
import app.label.text.ResourceString
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import checkout2.PaymentBrand
import checkoutinformation.CheckoutInformationState
import cms.CmsDataSource
import cms.GetCmsResourceBundleUseCase
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Bancontact information step: its texts come from the checkout CMS bundle, each missing key
 * falling back to the app's own string.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutInformationViewModelTest {

    /**
     * Started as it is constructed; each test instance has its own server.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * Property initializers run top to bottom, so the URL is set before cms below obtains the
     * component's clients.
     */
    private val component =
        (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
    private val cms = GetOrderOverviewCmsResourceBundleUseCase(
        GetCmsResourceBundleUseCase(
            CmsDataSource(
                component.retrofitProvider.get().create(DocumentApi::class.java),
                component.graphQLClientProvider.get(),
                component.gsonProvider.get(),
            )
        )
    )
    /**
     * The tracker discards everything; only the screen name is checked.
     */
    private val eventTracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) {}
        override fun trackReferrer(referrer: Uri) {}
    }

    /**
     * Shuts down this instance's server so it stops listening after the test.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun bancontactTextsComeFromTheCmsWithResourceFallbacks() {
        // The bundle has only the title and CTA keys. The three bullets therefore fall back to the
        // app's bancontact_bullet strings as ResourceString values.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"contentResourceBundle":{"labels":[{"key":"bancontact-nudge-title","value":"Pay with Bancontact"},""" +
                """{"key":"bancontact-nudge-cta","value":"Go on"}],"locale":"nl-NL"}}}"""))
        // arg_type tells the view model which payment brand's texts to load.
        val viewModel = CheckoutInformationViewModel(
            cms, BasketCardEmptyMarker(), SavedStateHandle(mapOf("arg_type" to PaymentBrand.BANCONTACT)), eventTracker)

        // Idles the main looper every 10 ms until the state leaves Loading, then returns the state
        // reached.
        val state = runBlocking {
            withTimeout(10_000) {
                while (viewModel.uiState.value == CheckoutInformationState.Loading) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
                viewModel.uiState.value
            }
        }
        // The CMS values arrive as RawString, the fallbacks as ResourceString with no arguments.
        assertEquals(
            CheckoutInformationState.Content(
                title = RawString("Pay with Bancontact"),
                bullets = listOf(
                    ResourceString(R.string.bancontact_bullet_1, null),
                    ResourceString(R.string.bancontact_bullet_2, null),
                    ResourceString(R.string.bancontact_bullet_3, null)
                ),
                cta = RawString("Go on")
            ),
            state
        )
        // The screen name that tracking reports for this step.
        assertEquals("/bevestig-bestelling/bancontact-celebration", viewModel.screenViewEvent.screenName)
    }

    @Test
    fun confirmGoesOnToTheOrderOverviewWithThePaymentBrand() {
        // An empty label list is enough, since this test checks only navigation.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"contentResourceBundle":{"labels":[],"locale":"nl-NL"}}}"""))
        // arg_has_complete_content_for_order set to true is carried into OrderOverview's first
        // argument.
        val viewModel = CheckoutInformationViewModel(
            cms, BasketCardEmptyMarker(),
            SavedStateHandle(mapOf("arg_type" to PaymentBrand.BANCONTACT, "arg_has_complete_content_for_order" to true)),
            eventTracker)

        // The event is emitted before anything collects it, so the test relies on navigationEvents
        // holding it until first() reads it.
        viewModel.goToNextStep()

        assertEquals(
            CheckOutAction.OpenStep(CheckOutEvent.OrderOverview(true, informationType = PaymentBrand.BANCONTACT)),
            runBlocking { withTimeout(10_000) { viewModel.navigationEvents.first() } }
        )
    }
}
