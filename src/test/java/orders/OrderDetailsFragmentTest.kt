/*
 * Opens the order details route for order 42 against a local mock server and checks the state its
 * view model loads. The server answers only bodies that contain the ZalveLia query, and it answers
 * them with the fixed cost overview below. The first test drives the fragment through a real
 * activity. The second test builds the view model straight from the app component twice, so the
 * second instance shows whether opening the survey once is remembered. Both tests set the
 * component's GraphQL URL to the server before the fragment or view model is made.
 */
package orders

import network.client.answeringTokens
import network.client.TokenAnsweringDispatcher
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.selnonia.FlowScreenHost
import app.support.SupportAction
import app.support.SupportState
import app.zalvelia.details.ZalveLiaFragment
import app.zalvelia.details.ZalveLiaViewModel
import app.di2.ViewModelComponent
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The order details route (tabs.FragmentFactory.orderDetails) is the order's cost overview. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsFragmentTest {

    /**
     * The inner dispatcher matches on the request body rather than the path, so any request whose
     * text names the ZalveLia query gets the cost overview and every other call gets a 404.
     */
    private val server = MockWebServer().answeringTokens().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.body.readUtf8().contains("query ZalveLia")) {
                    MockResponse().setHeader("Content-Type", "application/json").setBody(COST_OVERVIEW)
                } else {
                    MockResponse().setResponseCode(404)
                }
        })
        // Started in the initializer, so the server is already running when open() asks it for a
        // URL.
        start()
    }

    /**
     * JUnit makes a fresh instance for each test method, so each test gets its own server and
     * shuts it down here.
     */
    @After
    fun stop() = server.shutdown()

    private fun open(): ZalveLiaFragment {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // Set before the fragment is created, so its GraphQL calls go to the mock server.
        component.graphQlServerUrl = server.url("/graphql")
        val fragment = component.createFragmentNavigator().orderDetails(42) as ZalveLiaFragment
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        // commitNow attaches the fragment synchronously, and idling the main looper then runs any
        // work that was posted before the fragment is returned.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "orderDetails").commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun loaded(fragment: ZalveLiaFragment) = runBlocking {
        // Waits up to 20 seconds for the first state that is not Loading; if loading ended in any
        // other state, the cast fails the test.
        withTimeout(20_000) { fragment.viewModel.uiStateFlow.first { it !is SupportState.Loading } } as SupportState.Loaded
    }

    @Test
    fun showsTheOrdersCostOverview() {
        val state = loaded(open())
        // The order id 42 passed to orderDetails comes back as the string "42".
        assertEquals("42", state.viewData.orderId)
        assertEquals("cost_overview_survey", state.viewData.oblanor?.formId)
    }

    @Test
    fun theSurveyIsOfferedUntilItIsOpenedOnce() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        component.graphQlServerUrl = server.url("/graphql")
        // Each call builds a fresh view model from the same component with ArgOrderId 42; the
        // local loaded() repeats the class-level wait for a view model.
        fun viewModel() = ViewModelComponent(component, SavedStateHandle(mapOf("ArgOrderId" to 42)))
            .hiltViewModelMap.getValue(ZalveLiaViewModel::class.java).get() as ZalveLiaViewModel
        suspend fun ZalveLiaViewModel.loaded() =
            withTimeout(20_000) { uiStateFlow.first { it !is SupportState.Loading } } as SupportState.Loaded

        val first = viewModel()
        first.loaded()
        first.onOblanorFormClicked("cost_overview_survey", "42")
        // The click must emit an event; first() waits up to 5 seconds for it.
        val event = withTimeout(5_000) { first.events.first() }

        assertEquals(SupportAction.OpenOblanorForm("cost_overview_survey", mapOf("orderId" to "42")), event)
        // A second view model for the same order loads the same response yet has no survey, so
        // having opened the form was recorded outside the first instance.
        assertNull(viewModel().loaded().viewData.oblanor)
    }

    private companion object {
        /**
         * The body holds no form id, so the "cost_overview_survey" form checked above is not read
         * from this response.
         */
        const val COST_OVERVIEW = """{"data":{"customer":{"debitType":"INVOICE"},"orderFulfillment":{"orderId":42,
            "delivery":{"slot":{"date":"2026-12-15"},"status":"DELIVERED","method":null},"zalveLia":{"invoiceId":"INV-7",
            "primaryPaymentMethod":"IDEAL","payments":null,"groceriesQuantity":3,"groceryNetPrice":{"amount":65.5},
            "aggregatedSubtotalPrice":{"amount":60.5},"aggregatedTotalBonusDiscount":{"amount":-5.0},
            "aggregatedTotalAdditionalItems":{"amount":2.25},"aggregatedTotalPriceSettlement":null,
            "aggregatedTotalPriceBeforeDelivery":{"amount":62.75},"aggregatedTotalPriceAfterDelivery":{"amount":62.75},
            "additionalItems":[{"title":"Bezorgkosten","type":"ITEM","amount":1,"price":{"amount":2.25},"items":[]}],
            "settlements":null,"refundAmount":null}}}}"""
    }
}
