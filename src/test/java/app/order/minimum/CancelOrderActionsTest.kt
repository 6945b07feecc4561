/*
 * Runs CancelOrderRepository and the cancel actions against a MockWebServer that serves both the
 * REST order API and the GraphQL endpoint. Each test then checks which requests reached the server
 * and whether the order mode helper still holds an order. The dispatcher records every request and
 * answers it from a map keyed by method and path, so each test sets its answers before it acts.
 * enter puts order 5 into order mode through the same helper the repository gets, which is how the
 * tests see order mode being left.
 */
package app.order.minimum

import androidx.test.core.app.ApplicationProvider
import network.client.TokenAnsweringDispatcher
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.member.data.DefaultMemberRepository
import app.member.holder.GetMemberUseCase
import app.model3.Member2
import app.order.OrderApi
import app.order.OrderApiClient
import app.order2.DeliveryMetadata
import app.order2.OrderType
import arrow.core.Either
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.listlogic.order.OrderList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import order.graphql.GraphQlOrdersDatasource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cancelling an order or its edit: what is sent to the order API, and when the app leaves order mode. */
@RunWith(RobolectricTestRunner::class)
class CancelOrderActionsTest {
    /**
     * Canned responses keyed by "METHOD path". A request with no entry gets a 404, and the tests
     * use that to make a call fail.
     */
    private val answers = mutableMapOf<String, MockResponse>()
    /**
     * Every request received, in arrival order, as method, path and body.
     */
    private val sent = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val call = "${request.method} ${request.path}"
                // Trimming drops the trailing space a bodiless GET would leave, so "GET
                // /order/v1/summaries/active " is stored without it.
                sent += "$call ${request.body.readUtf8()}".trim()
                return answers[call] ?: MockResponse().setResponseCode(404)
            }
        })
        start()
    }
    /**
     * The component's GraphQL URL is pointed at the server, so GraphQlOrdersDatasource's calls
     * reach the same dispatcher as the REST calls.
     */
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }
    private val helper = component.orderModeHelperProvider.get()
    /**
     * Retrofit is rebuilt with the server as its base URL, so OrderApi calls go to it. The
     * repository shares helper with the tests, which lets them read its order afterwards.
     */
    private val repository = CancelOrderRepository(GetMemberUseCase(component.memberRepositoryProvider.get()),
        OrderApiClient(component.gsonProvider.get(), component.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build()
            .create(OrderApi::class.java)), helper, GraphQlOrdersDatasource(component.graphQLClientProvider.get()))

    /**
     * JUnit makes a new instance for each test and each instance starts its own server, so every
     * test shuts its server down.
     */
    @After
    fun stop() = server.shutdown()

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Order number 5 matches the /order/v1/5 paths answered in the tests. reopened is the flag
     * that separates the two edit-cancel cases.
     */
    private fun enter(reopened: Boolean) = helper.enterOrderMode(OrderList(deliveryMetaData = DeliveryMetadata(TimeSlotSummary(), AddressModel(), null, null),
        orderLastChangeTimeMillis = 0, receiptMetaData = OrderReceiptDataType(), orderNumber = 5, isReopened = reopened,
        checkoutStatus = "NOT-READY-FOR-CHECKOUT", type = OrderType.HOME_DELIVERY, closingDateTime = LocalDateTime.now().plusDays(1), minimumOrderAmount = null))

    @Test
    fun `cancelling the edit resets only a reopened order and leaves order mode`() = runBlocking {
        answers["PUT /order/v1/5/state"] = json("""{"id":5,"shoppingType":"DELIVERY","filteredShoppingListItems":[]}""")
        enter(reopened = true)
        // This first cancel runs on the reopened order and sends the reset. The second cancel runs
        // on a non-reopened order and must add no request.
        CancelEditingOrderAction(repository)()
        enter(reopened = false)
        CancelEditingOrderAction(repository)()

        // The body is the JSON string "RESET". A single recorded request proves the second cancel
        // sent nothing, and a null order shows order mode was left.
        assertEquals(listOf("PUT /order/v1/5/state \"RESET\""), sent)
        assertNull(helper.order)
    }

    @Test
    fun `a submitted order is cancelled only before its closing time`() = runBlocking {
        answers["PUT /order/v1/5/state"] = json("""{"id":5,"shoppingType":"DELIVERY","filteredShoppingListItems":[]}""")
        // The %s slot takes a closing time. A day in the past makes cancelSubmittedOrder throw
        // RequestException and keep order 5 in order mode. Two days ahead lets it send CANCELLED.
        val details = """{"orderId":5,"orderState":"CONFIRMED","deliveryType":"HOME","closingTime":"%s","groupedProductsInTaxonomy":[]}"""
        answers["GET /order/v1/5/details-grouped-by-taxonomy"] = json(details.format(LocalDateTime.now().minusDays(1)))
        enter(reopened = false)

        // Only the exact class is compared, so a subclass of RequestException would fail this
        // check.
        assertEquals(RequestException::class.java, runCatching { repository.cancelSubmittedOrder() }.exceptionOrNull()?.javaClass)
        assertEquals(5L, helper.order?.orderNumber)

        answers["GET /order/v1/5/details-grouped-by-taxonomy"] = json(details.format(LocalDateTime.now().plusDays(2)))
        repository.cancelSubmittedOrder()

        assertEquals("PUT /order/v1/5/state \"CANCELLED\"", sent.last())
        assertNull(helper.order)
    }

    @Test
    fun `an unsubmitted order counts as cancelled when deleted or when no active order is left`() = runBlocking {
        // Builds the GraphQL orderDelete reply with the given status.
        val deleted = { status: String -> json("""{"data":{"orderDelete":{"status":"$status","errorMessage":null}}}""") }
        answers["POST /graphql"] = deleted("FAILED")
        // While the active summaries call still returns an order, a FAILED delete yields
        // Right(false) and order mode stays. Once that call gets a 404, the same FAILED delete
        // yields Right(true) and order mode is left.
        answers["GET /order/v1/summaries/active"] = json("""{"id":5,"shoppingType":"DELIVERY","filteredShoppingListItems":[]}""")
        enter(reopened = false)

        assertEquals(Either.Right(false), CancelNotSubmittedOrderAction(repository)())
        assertEquals(5L, helper.order?.orderNumber)

        answers.remove("GET /order/v1/summaries/active")
        assertEquals(Either.Right(true), CancelNotSubmittedOrderAction(repository)())
        assertNull(helper.order)

        enter(reopened = false)
        // After re-entering order mode, a SUCCESS delete yields Right(true) and order mode is
        // left.
        answers["POST /graphql"] = deleted("SUCCESS")
        assertEquals(Either.Right(true), CancelNotSubmittedOrderAction(repository)())
        assertNull(helper.order)
    }

    @Test
    fun `a logged-in member's unsubmitted order is cancelled too`() = runBlocking {
        (component.memberRepositoryProvider.get() as DefaultMemberRepository).cacheMemberAndNotify(Member2().copy(id = 1, isAnonymous = false))
        answers["POST /graphql"] = json("""{"data":{"orderDelete":{"status":"SUCCESS","errorMessage":null}}}""")
        enter(reopened = false)

        assertEquals(Either.Right(true), CancelNotSubmittedOrderAction(repository)())
        assertNull(helper.order)
    }
}
