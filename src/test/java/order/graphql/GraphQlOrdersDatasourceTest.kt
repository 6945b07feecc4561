/*
 * Runs GraphQlOrdersDatasource on the app's GraphQL client pointed at a MockWebServer and feeds it
 * hand-written JSON. fulfillment() builds one order entry in which status, method, slot date and
 * reopenability vary while message, subscription flag and price stay fixed. Three cases are
 * covered: the open order list mapping, an answer carrying errors, and reading a single order's
 * state.
 */
package order.graphql

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.di2.AppComponent
import app.order2.ClaimStatus
import app.order2.OrderType
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** The orders' GraphQL source: fulfillments become order models (state, type, dates, reopenability), an order's state is read, errors fail. */
@RunWith(RobolectricTestRunner::class)
class GraphQlOrdersDatasourceTest {
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val datasource = GraphQlOrdersDatasource((ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }.graphQLClientProvider.get())

    @After
    fun stop() = server.shutdown()

    /**
     * Queues one JSON response for the next request.
     */
    private fun answer(data: String) = server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(data))

    /**
     * Every entry carries the message "on its way", is a subscription order and costs 12.5.
     */
    private fun fulfillment(id: Int, status: String, method: String, date: String, reopenable: Boolean) = """{"__typename":"Fulfillment","orderId":$id,
        "delivery":{"deliveryMessage":"on its way","method":"$method","slot":{"date":"$date"},"status":"$status"},
        "reopenable":$reopenable,"isSubscriptionOrder":true,"totalPrice":{"totalPrice":{"amount":12.5}}}"""

    @Test
    fun `open orders are read from their fulfillments`() {
        // The second entry's date puts the day first, unlike the first entry's year-first date.
        answer("""{"data":{"orderFulfillments":{"result":[${fulfillment(1, "SUBMITTED", "HOME_DELIVERY", "2026-03-10", true)},
            ${fulfillment(2, "SUBMITTED_WITH_SHORTREC_ETA", "PICKUP", "10-03-2026", false)}]}}}""")

        // The cast fails the test with ClassCastException if the result is a Failure.
        val orders = (runBlocking { datasource.getOpenOrders(25) } as Result2.Success).value

        // The recorded request body must carry status OPEN for getOpenOrders.
        assertTrue(server.takeCall().body.readUtf8().contains("\"status\":\"OPEN\""))
        assertEquals(listOf(1L, 2L), orders.map { it.orderId })
        // SUBMITTED maps to ORDERED, and SUBMITTED_WITH_SHORTREC_ETA maps to PLANNED_FOR_DELIVERY.
        assertEquals(listOf(ClaimStatus.ORDERED, ClaimStatus.PLANNED_FOR_DELIVERY), orders.map { it.state })
        assertEquals(listOf(OrderType.HOME_DELIVERY, OrderType.PICKUP), orders.map { it.type })
        // A date in another format is dropped, not the order.
        assertEquals(listOf(LocalDate.of(2026, 3, 10), null), orders.map { it.deliveryDate })
        assertEquals(listOf(true, false), orders.map { it.isReopenable })
        // The reopenable order closes in the future and the other does not, measured against the
        // real clock.
        assertEquals(listOf(true, false), orders.map { it.closingDateTime.isAfter(LocalDateTime.now()) })
        assertEquals(12.5, orders[0].totalPrice)
        assertEquals("on its way", orders[0].lorveZoMessage)
        // isSubscriptionOrder true comes through as isSynoVex.
        assertTrue(orders[0].isSynoVex)
    }

    @Test
    fun `an answer with errors fails the list`() {
        // data holds a null order list next to an errors array.
        answer("""{"data":{"orderFulfillments":null},"errors":[{"message":"broken"}]}""")

        assertTrue(runBlocking { datasource.getClosedOrders(25) } is Result2.Failure)
    }

    @Test
    fun `a submitted order with a live tracking time is out for delivery`() {
        // SUBMITTED_WITH_SIMACAN_ETA maps to OUT_FOR_DELIVERY, and the answer does not echo the
        // requested id 42.
        answer("""{"data":{"order":{"state":"SUBMITTED_WITH_SIMACAN_ETA"}}}""")

        assertEquals(Result2.Success(ClaimStatus.OUT_FOR_DELIVERY), runBlocking { datasource.getState(42) })
    }
}
