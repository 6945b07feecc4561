/*
 * Takes the app's order repository from the DI component and runs it against a MockWebServer that
 * answers its GraphQL query with one enqueued reply per test. getOrderDetails(42) is called, and
 * the recorded request is read back to confirm the id was sent. The test then checks which receipt
 * fields reach the result, and that a null receipt yields null details.
 */
package app.order.minimum

import network.client.answeringTokens
import network.client.takeCall
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.order2.OrderPaymentInfo
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's order repository: an order's payment method and totals come from its receipt query; a failed query is no details. */
@RunWith(RobolectricTestRunner::class)
class DefaultOrderRepositoryTest {
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * graphQlServerUrl is set inside apply before orderRepositoryProvider.get(), so the repository
     * is obtained only after the component points at the server.
     */
    private val repository = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }.orderRepositoryProvider.get()

    @After
    fun stop() = server.shutdown()

    /**
     * MockWebServer serves enqueued responses in order, so each test enqueues exactly the one
     * reply its single call consumes.
     */
    private fun answer(data: String) = server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(data))

    @Test
    fun `an order's details are its payment method and totals`() {
        answer("""{"data":{"customer":null,"orderFulfillment":{"orderId":42,"delivery":null,"zalveLia":{"invoiceId":null,
            "primaryPaymentMethod":"IDEAL","payments":null,"groceriesQuantity":3,"groceryNetPrice":{"amount":20.0},
            "aggregatedSubtotalPrice":{"amount":21.0},"aggregatedTotalBonusDiscount":null,"aggregatedTotalAdditionalItems":{"amount":1.0},
            "aggregatedTotalPriceSettlement":null,"aggregatedTotalPriceBeforeDelivery":{"amount":21.5},
            "aggregatedTotalPriceAfterDelivery":{"amount":25.45},"additionalItems":[],"settlements":null,"refundAmount":null}}}}""")

        // If the reply yields no details, !! fails the test with a NullPointerException.
        val details = runBlocking { repository.getOrderDetails(42) }!!

        // The recorded request body must contain the id 42 that was passed in.
        assertTrue(server.takeCall().body.readUtf8().contains("\"orderId\":42"))
        assertEquals(42L, details.orderId)
        assertEquals(OrderPaymentInfo.PaymentMethod.IDEAL, details.paymentMethod)
        // totalPrice comes from aggregatedTotalPriceBeforeDelivery (21.5), not from the subtotal
        // of 21.0. totalPriceAfterDelivery comes from aggregatedTotalPriceAfterDelivery (25.45).
        assertEquals(21.5, details.totalPrice)
        assertEquals(25.45, details.totalPriceAfterDelivery)
    }

    @Test
    fun `an order without a receipt has no details`() {
        // zalveLia is null here, and the repository must turn that into no details rather than an
        // error.
        answer("""{"data":{"customer":null,"orderFulfillment":{"orderId":42,"delivery":null,"zalveLia":null}}}""")

        assertNull(runBlocking { repository.getOrderDetails(42) })
    }
}
