/*
 * Runs `GetOrderDetailsUseCase` over a real `DefaultOrderRepository` whose order API and GraphQL
 * client both reach one `MockWebServer`. The dispatcher chooses each answer through
 * `orderDetailsAnswer`, from the request's path and body. The REST details path gets the order
 * summary, a GraphQL body mentioning ZalveLia gets the receipt, and any other request gets the
 * track & trace answer. The test checks that the summary, the receipt's payment method and totals,
 * and the delivery state and message end up in one details object.
 */
package app.order.listsync

import androidx.test.core.app.ApplicationProvider
import network.client.TokenAnsweringDispatcher
import app.delivery3.HomeDeliveryState
import app.di2.AppComponent
import app.files.ContextHolder
import app.order.OrderApi
import app.order.OrderApiClient
import app.order.minimum.DefaultOrderRepository
import app.order2.ClaimStatus
import app.order2.OrderPaymentInfo
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import order.graphql.GraphQlOrdersDatasource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An order's details: its summary from the order API with the receipt's payment method and totals, and its track & trace. */
@RunWith(RobolectricTestRunner::class)
class GetOrderDetailsUseCaseTest {
    /**
     * Started when the test instance is built and shut down in `stop`, so each test gets its own
     * server.
     */
    private val server = MockWebServer().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The body is read once as UTF-8 and used only to pick the answer.
                val body = request.body.readUtf8()
                return MockResponse().setHeader("Content-Type", "application/json").setBody(orderDetailsAnswer(request.path, body))
            }
        })
        start()
    }
    /**
     * `graphQlServerUrl` is set on the component before the test fetches the GraphQL client from
     * it.
     */
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }

    @After
    fun stop() = server.shutdown()

    @Test
    fun `an order's details join its summary, receipt totals and track and trace`() = runBlocking {
        // Retrofit is rebased on the server's root so the REST details path reaches the
        // dispatcher.
        val orderApi = component.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(OrderApi::class.java)
        val useCase = GetOrderDetailsUseCase(DefaultOrderRepository(ContextHolder(component.application),
            GraphQlOrdersDatasource(component.graphQLClientProvider.get()), OrderApiClient(component.gsonProvider.get(), orderApi)),
            component.pageSource())

        // The `!!` fails the test if the use case returns null.
        val details = useCase(42L)!!

        // The answer's state CONFIRMED is expected as `ClaimStatus.ORDERED`. `totalPrice` 21.5
        // equals `aggregatedTotalPriceBeforeDelivery`, not the 21.0 subtotal.
        // `totalPriceAfterDelivery` is 25.45.
        assertEquals(listOf(42L, ClaimStatus.ORDERED, OrderPaymentInfo.PaymentMethod.IDEAL, 21.5, 25.45),
            details.order.run { listOf(orderId, state, paymentMethod, totalPrice, totalPriceAfterDelivery) })
        // State and message come from the else branch of `orderDetailsAnswer`, the `elveLor`
        // delivery answer.
        assertEquals(HomeDeliveryState.OUT_FOR_DELIVERY to "Onderweg", details.lorveZoInformation.run { homeDeliveryState to message })
    }
}

/** The order API and GraphQL answers for order 42, shared with the order detail screen's test. */
internal fun orderDetailsAnswer(path: String?, body: String): String = when {
    // The exact path is checked first, so the REST request never falls through to matching on the
    // body.
    path == "/order/v1/42/details-grouped-by-taxonomy" ->
        """{"orderId":42,"orderState":"CONFIRMED","deliveryType":"HOME","closingTime":"2026-12-14T22:00:00","groupedProductsInTaxonomy":[]}"""
    // Any other request whose body contains ZalveLia gets the receipt. Every remaining request,
    // whatever it asks, gets the delivery answer below.
    body.contains("ZalveLia") -> """{"data":{"customer":null,"orderFulfillment":{"orderId":42,"delivery":null,"zalveLia":{
        "invoiceId":null,"primaryPaymentMethod":"IDEAL","payments":null,"groceriesQuantity":3,"groceryNetPrice":{"amount":20.0},
        "aggregatedSubtotalPrice":{"amount":21.0},"aggregatedTotalBonusDiscount":null,"aggregatedTotalAdditionalItems":{"amount":1.0},
        "aggregatedTotalPriceSettlement":null,"aggregatedTotalPriceBeforeDelivery":{"amount":21.5},
        "aggregatedTotalPriceAfterDelivery":{"amount":25.45},"additionalItems":[],"settlements":null,"refundAmount":null}}}}"""
    else -> """{"data":{"order":{"delivery":{"elveLor":{"orderId":42,"state":"OUT_FOR_DELIVERY","orderType":"DELIVERY",
        "deliveryMessage":"Onderweg","messageContainsDeliveryEta":false,"startEstimatedTimeArrival":null,"endEstimatedTimeArrival":null}}}}}"""
}
