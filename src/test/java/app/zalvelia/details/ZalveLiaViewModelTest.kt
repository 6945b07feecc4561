/*
 * Serves a fixed GraphQL cost overview from a MockWebServer, points the app's component at it and
 * checks the receipt that ZalveLiaViewModel builds from it. Only requests whose body holds the
 * ZalveLia query get the JSON; every other request gets 404. A test can change the body through
 * costOverview before it builds the view model, and JUnit's fresh instance per test resets it to
 * COST_OVERVIEW.
 */
package app.zalvelia.details

import network.client.answeringTokens
import network.client.TokenAnsweringDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.text.RawString
import app.label.text.ResourceString
import app.order.viewdata2.InvoiceAvailability
import app.order.viewdata2.SettlementsSection
import app.support.SupportState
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import receipt.Item2

/** An order's cost overview: the cost overview query of the order named in the arguments becomes the screen's receipt. */
@RunWith(RobolectricTestRunner::class)
class ZalveLiaViewModelTest {

    /**
     * Read on each matching request, so a change made before the view model is built decides what
     * it receives.
     */
    private var costOverview = COST_OVERVIEW

    /**
     * The server starts while the test object is being built and is shut down after each test.
     */
    private val server = MockWebServer().answeringTokens().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.body.readUtf8().contains("query ZalveLia")) {
                    MockResponse().setHeader("Content-Type", "application/json").setBody(costOverview)
                } else {
                    MockResponse().setResponseCode(404)
                }
        })
        start()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aDeliveredOrdersCostsBecomeItsReceipt() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // Points the component's GraphQL address at this server before the view model exists.
        component.graphQlServerUrl = server.url("/graphql")
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("ArgOrderId" to 42)))
            .hiltViewModelMap.getValue(ZalveLiaViewModel::class.java).get() as ZalveLiaViewModel

        // first suspends until a state other than Loading arrives. withTimeout fails the test
        // after 20 s.
        val state = withTimeout(20_000) { viewModel.uiStateFlow.first { it !is SupportState.Loading } }

        val viewData = (state as SupportState.Loaded).viewData
        assertEquals(ResourceString(2131952354, null), viewData.delivery.paymentType)
        // Matches the fixture's 62.75 total, formatted with a euro sign and two decimals.
        assertEquals(RawString("€ 62.75"), viewData.order.header.priceTotal.label)
        val rows = viewData.order.items.filterIsInstance<Item2.SectionRow>()
        // The first section row's amount is groceriesQuantity, 3, as text.
        assertEquals(RawString("3"), rows.first().amount)
        // The labels follow the fixture's arithmetic: 65.50 net minus 5.00 bonus gives the 60.50
        // subtotal, and adding 2.25 gives 62.75. The value 2.25 appears twice, matching both
        // aggregatedTotalAdditionalItems and the price of the single additional item.
        assertEquals(listOf("€ 65.50", "€ -5.00", "€ 60.50", "€ 2.25", "€ 2.25", "€ 62.75"), rows.map { it.label })
        // settlements is null in the fixture, and that must map to Empty.
        assertEquals(SettlementsSection.Empty, viewData.settlement)
        // invoiceId INV-7 makes the invoice Available with that id.
        assertEquals(InvoiceAvailability.Available(invoiceId = "INV-7"), viewData.invoice)
    }

    @Test
    fun anOrderWithOnlyDepositRefundsShowsThemAsSettlements() = runBlocking {
        // replace swaps only the exact text "settlements":null. The aggregatedTotalPriceSettlement
        // key does not match it, and if that text were written differently nothing would be
        // replaced.
        costOverview = COST_OVERVIEW.replace("\"settlements\":null", """"settlements":{"deposits":[{"price":{"amount":-0.5,"formatted":"€ -0.50"},
            "title":"Statiegeld","amount":2}],"otherSettlements":[],"restitutions":[],"serviceMemos":[]}""")
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        component.graphQlServerUrl = server.url("/graphql")
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("ArgOrderId" to 42)))
            .hiltViewModelMap.getValue(ZalveLiaViewModel::class.java).get() as ZalveLiaViewModel

        val state = withTimeout(20_000) { viewModel.uiStateFlow.first { it !is SupportState.Loading } }

        // A single deposit entry is enough to turn the section into Settlements.
        assertTrue((state as SupportState.Loaded).viewData.settlement is SettlementsSection.Settlements)
    }

    private companion object {
        /**
         * Amounts are plain numbers here. The euro formatting checked in the first test is added
         * by the app.
         */
        const val COST_OVERVIEW = """{"data":{"customer":{"debitType":"INVOICE"},"orderFulfillment":{"orderId":42,
            "delivery":{"slot":{"date":"2026-12-15"},"status":"DELIVERED","method":null},"zalveLia":{"invoiceId":"INV-7",
            "primaryPaymentMethod":"IDEAL","payments":null,"groceriesQuantity":3,"groceryNetPrice":{"amount":65.5},
            "aggregatedSubtotalPrice":{"amount":60.5},"aggregatedTotalBonusDiscount":{"amount":-5.0},
            "aggregatedTotalAdditionalItems":{"amount":2.25},"aggregatedTotalPriceSettlement":null,
            "aggregatedTotalPriceBeforeDelivery":{"amount":62.75},"aggregatedTotalPriceAfterDelivery":{"amount":62.75},
            "additionalItems":[{"title":"Servicekosten","type":"ITEM","amount":1,"price":{"amount":2.25},"items":[]}],
            "settlements":null,"refundAmount":null}}}}"""
    }
}
