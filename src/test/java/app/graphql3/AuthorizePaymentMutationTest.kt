/*
 * These tests read answers to AuthorizePaymentMutation with parseJsonResponse and check the typed
 * result. One answer carries a full action. Its payment transactions and mutation are read through
 * fragments chosen by __typename, and its next-step action is a poll. The other answer is a
 * refusal with only a message and a status.
 */
package app.graphql3

import app.model4.MutationResultStatus
import app.model4.PaymentMethod
import app.model4.PaymentMutationStatus
import app.model4.PaymentsAuthorizeInput
import app.model4.PaymentsChallengeResult
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The payment authorization's result (AuthorizePaymentMutation): its action, transactions and the action to take next. */
class AuthorizePaymentMutationTest {

    /**
     * The input values only build the operation; these tests check only how answers are read,
     * never the variables that are sent.
     */
    private val mutation = AuthorizePaymentMutation(PaymentsAuthorizeInput("p1", "a1", PaymentsChallengeResult("ok")))

    @Test
    fun anAuthorizationReadsItsTransactionsMutationAndPollAction() {
        // dataAssertNoErrors hands back the data and throws when the answer has errors or no data,
        // so a test fails loudly on either.
        val result = mutation.parseJsonResponse("""{"data":{"paymentsAuthorizeTransaction":{"action":{"paymentId":"p1",
            "transactions":[{"__typename":"CheckoutPaymentTransaction","id":"t1","paymentMethod":"IDEAL"}],
            "mutation":{"__typename":"PaymentMutation","mutationId":"m1","status":"IN_PROGRESS","operations":[]},
            "action":{"__typename":"CheckoutPollAction","mutationId":"m1","pollIntervalInMs":500}},
            "errorMessage":null,"status":"SUCCESS"}}}""").dataAssertNoErrors.paymentsAuthorizeTransaction
        assertEquals(MutationResultStatus.SUCCESS, result.status)
        // The outer action is the payload of the authorization, and it holds a nested action that
        // says what to do next.
        val action = result.action!!
        assertEquals(PaymentMethod.IDEAL, action.transactions.single().transaction.paymentMethod)
        assertEquals(PaymentMutationStatus.IN_PROGRESS, action.mutation.paymentMutation.status)
        // The nested action's __typename is CheckoutPollAction, so only its poll is filled in,
        // with the 500 ms interval.
        assertEquals(500, action.action!!.poll!!.pollIntervalInMs)
        // No redirect arrives in the answer, so redirect stays null.
        assertNull(action.action!!.redirect)
    }

    @Test
    fun aRefusedAuthorizationCarriesOnlyItsMessageAndStatus() {
        val result = mutation.parseJsonResponse("""{"data":{"paymentsAuthorizeTransaction":{"action":null,
            "errorMessage":"declined","status":"FAILED"}}}""").dataAssertNoErrors.paymentsAuthorizeTransaction
        // With a null action the result keeps only the errorMessage and status that the server
        // sent.
        assertNull(result.action)
        assertEquals("declined", result.errorMessage)
        assertEquals(MutationResultStatus.FAILED, result.status)
    }
}
