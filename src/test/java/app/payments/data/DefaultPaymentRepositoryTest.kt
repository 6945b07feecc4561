/*
 * Takes the real payment repository from the application's generated component after pointing its
 * GraphQL URL at a local MockWebServer set up with answeringTokens. Each test queues one canned
 * JSON answer and checks the mapped result, and one test also uses takeCall to read back the
 * request body that was sent. The server is shut down after each test.
 */
package app.payments.data

import network.client.answeringTokens
import network.client.takeCall
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.util.result.ApiError
import arrow.core.Either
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
import payment.model.DeliveryInfo
import payment.model.PaymentAction
import payment.model.PaymentMethod

/** The app's payment repository: a payment authorised with its challenge, the options on offer, a card update refused. */
@RunWith(RobolectricTestRunner::class)
class DefaultPaymentRepositoryTest {
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * graphQlServerUrl is set before paymentRepositoryProvider.get(), so the repository is
     * obtained only after the URL points at the mock server.
     */
    private val repository = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }.paymentRepositoryProvider.get()

    @After
    fun stop() = server.shutdown()

    private fun answer(data: String) = server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(data))

    @Test
    fun `an authorised payment sends its challenge in Base64 and answers the poll to follow`() {
        answer("""{"data":{"paymentsAuthorizeTransaction":{"action":{"paymentId":"p1",
            "transactions":[{"__typename":"CheckoutPaymentTransaction","id":"t1","paymentMethod":"IDEAL"}],
            "mutation":{"__typename":"PaymentMutation","mutationId":"m1","status":"IN_PROGRESS","operations":[]},
            "action":{"__typename":"CheckoutPollAction","mutationId":"m1","pollIntervalInMs":2000}},"errorMessage":null,"status":"SUCCESS"}}}""")

        // A Left result would fail the cast and end the test.
        val payment = (runBlocking { repository.authorizePayment("p1", "a1", "abc") } as Either.Right).value

        // The challenge "abc" must appear in the request body as "YWJj", its Base64 form.
        assertTrue(server.takeCall().body.readUtf8().contains("\"YWJj\""))
        assertEquals("p1", payment.paymentId)
        // The nested CheckoutPollAction becomes a PollAction holding its mutation id and the
        // interval as a Long.
        assertEquals(PaymentAction.PollAction("m1", 2000L), payment.action)
        assertEquals(PaymentMethod.IDEAL, payment.transactions.single().paymentMethod)
        // The mutation status IN_PROGRESS comes out as DeliveryInfo.Status.UNKNOWN.
        assertEquals(DeliveryInfo.Status.UNKNOWN, payment.mutation.status)
    }

    @Test
    fun `disabled options and inactive cards are not offered`() {
        // The answer holds a disabled gift card option and an active DCT option with one active
        // and one expired card, so single() and the id list below check both filters.
        answer("""{"data":{"paymentsOptions":[
            {"issuers":null,"option":"GIFT_CARD","status":"DISABLED","tokens":null},
            {"issuers":[{"id":7,"image":"i.png","name":"Bank","url":"https://bank","recentlyUsed":true,"availability":"DISRUPTED"}],
             "option":"DCT","status":"ACTIVE","tokens":[
              {"id":"c1","issuerId":"7","cardArtId":null,"cardAlias":"Mine","default":true,"createdDate":"2024-05-01T10:00:00+02:00","status":"ACTIVE"},
              {"id":"c2","issuerId":"7","cardArtId":null,"cardAlias":null,"default":false,"createdDate":"2024-05-01T10:00:00+02:00","status":"EXPIRED"}]}]}}""")

        val option = (runBlocking { repository.getPaymentMethods() } as Either.Right).value.single()

        assertEquals(PaymentMethod.DCT, option.paymentMethod)
        assertEquals(listOf("c1"), option.cards!!.map { it.id })
        // The numeric issuer id 7 arrives as the string "7".
        assertEquals("7", option.issuers!!.single().id)
    }

    @Test
    fun `a card update the server refuses is an error`() {
        // The server answers with data and status FAILED rather than a transport error, and the
        // repository still turns this into ApiError.UnknownError.
        answer("""{"data":{"paymentsUpdateCard":{"errorMessage":"no","status":"FAILED"}}}""")

        assertEquals(Either.Left(ApiError.UnknownError), runBlocking { repository.selectDebitCard("c1") })
    }
}
