/*
 * Builds the payments cache from the app component, pointed at a mock GraphQL server, and checks
 * two behaviours through the requests the server receives. Linked payments for an order are
 * fetched once: a second call for the same id returns an equal value with no second request. A
 * failed debit-type fetch is not kept, so the next call fetches again and gets the answer.
 */
package checkout

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.callCount
import network.client.takeCall
import app.checkout.payment.CardModel
import app.checkout.payment.CardType
import app.checkout.payment.LinkedPayments
import app.checkout.payment.IDealIssuer
import app.checkout.payment.PaymentMethodType
import app.di2.AppComponent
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

/** Checkout's cached payment data: an order's linked payments kept once fetched, a failed fetch tried again, the debit type. */
@RunWith(RobolectricTestRunner::class)
class DefaultCachedPaymentsRepositoryTest {
    /**
     * The server starts when the test instance is made, so each test gets a new one, which is shut
     * down after it.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }
    /**
     * Built after the URL change on the component above, so its payment repository and GraphQL
     * client are taken with the mock server's URL set.
     */
    private val repository = DefaultCachedPaymentsRepository(component.paymentRepositoryProvider.get(), CheckOutRequests(component.graphQLClientProvider.get()))

    @After
    fun stop() = server.shutdown()

    /**
     * Queues one JSON answer; the server hands out queued answers in enqueue order.
     */
    private fun answer(data: String) = server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(data))

    @Test
    fun `an order's linked payments are fetched once and kept`() {
        // Only one answer is queued. The booklet amount 3 in the expected value comes from
        // dorviRel.
        answer("""{"data":{"paymentsGetOrderTransactions":{"dct":[{"cardId":"d1"},{"cardId":"d2"}],"giftCard":[],
            "dorviRel":[{"bookletsAmount":3}],"iDEAL":{"issuerId":"9","createdDate":null}}}}""")

        val first = runBlocking { repository.getLinkedPayments(42) }
        val second = runBlocking { repository.getLinkedPayments(42) }

        assertEquals(Result2.Success(LinkedPayments(listOf(CardModel("d1", CardType.DCT)), IDealIssuer.None, 3, true)), first)
        // Two calls but one request: the server saw exactly one call, and it carried orderId 42.
        assertEquals(first, second)
        assertTrue(server.takeCall().body.readUtf8().contains("\"orderId\":42"))
        assertEquals(1, server.callCount)
    }

    @Test
    fun `a failed fetch is tried again and an invoice customer pays by invoice`() {
        // Queued in order, the first request fails with 500 and the second gets debitType INVOICE.
        server.enqueue(MockResponse().setResponseCode(500))
        answer("""{"data":{"customer":{"debitType":"INVOICE"}}}""")

        // The first call returns Failure, so it did not retry on its own. The second call makes a
        // new request and maps INVOICE.
        assertTrue(runBlocking { repository.getPayAtDeliveryType() } is Result2.Failure)
        assertEquals(Result2.Success(PaymentMethodType.INVOICE), runBlocking { repository.getPayAtDeliveryType() })
    }
}
