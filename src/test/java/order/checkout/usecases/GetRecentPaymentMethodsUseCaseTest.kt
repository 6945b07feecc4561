/*
 * Runs the recent payment methods use case through the app's GraphQL client, pointed at a
 * MockWebServer that holds two queued answers. The first answer is a JSON body, and the second is
 * an HTTP 500. The first call maps three orders to their primary payment methods and drops the
 * order whose zalveLia is null. The second call receives the 500 and yields an empty list.
 */
package order.checkout.usecases

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import checkout.CheckOutRequests
import kotlinx.coroutines.runBlocking
import network.client.answeringTokens
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.model.PaymentMethod

/** The payment methods of the member's last orders: an order without one left out, a failed fetch an empty list. */
@RunWith(RobolectricTestRunner::class)
class GetRecentPaymentMethodsUseCaseTest {
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * The server URL is assigned before the client is obtained below, so the use case talks to the
     * mock server.
     */
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }
    private val useCase = GetRecentPaymentMethodsUseCase(CheckOutRequests(component.graphQLClientProvider.get()))

    /**
     * Shuts the server down after each test.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun `the orders' payment methods, a failed fetch none`() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"orderFulfillments":{"result":[{"orderId":1,"zalveLia":{"primaryPaymentMethod":"IDEAL"}},
            {"orderId":2,"zalveLia":null},{"orderId":3,"zalveLia":{"primaryPaymentMethod":"DCT"}}]}}}"""))
        server.enqueue(MockResponse().setResponseCode(500))

        // Queued responses are served in order, so this first call gets the JSON body. Order 2 has
        // no zalveLia, which leaves IDEAL and DCT.
        assertEquals(listOf(PaymentMethod.IDEAL, PaymentMethod.DCT), runBlocking { useCase() })
        // The second call meets the 500 and gets an empty list instead of an exception.
        assertEquals(emptyList<PaymentMethod>(), runBlocking { useCase() })
    }
}
