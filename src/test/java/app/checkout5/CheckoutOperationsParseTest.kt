package app.checkout5

import app.model4.MutationResultStatus
import app.model4.PaymentMethod
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** Checkout's answers as their adapters read them: the recent orders' payment methods, a refused action code. */
class CheckoutOperationsParseTest {

    @Test
    fun recentPaymentMethodsKeepOrderAndMethod() {
        val data = RecentPaymentMethodsQuery().parseJsonResponse(
            """{"data":{"orderFulfillments":{"result":[{"orderId":7,"zalveLia":{"primaryPaymentMethod":"IDEAL"}},{"orderId":8,"zalveLia":null}]}}}""",
        ).dataAssertNoErrors
        assertEquals(listOf(7 to PaymentMethod.IDEAL, 8 to null), data.orderFulfillments!!.result!!.map { it.orderId to it.zalveLia?.primaryPaymentMethod })
    }

    @Test
    fun actionCodeAnswerKeepsStatusAndMessage() {
        val data = SubmitOrderActionCodeMutation("ABC").parseJsonResponse(
            """{"data":{"orderSubmitActionCode":{"errorMessage":"unknown code","status":"FAILED"}}}""",
        ).dataAssertNoErrors
        assertEquals(MutationResultStatus.FAILED, data.orderSubmitActionCode.status)
        assertEquals("unknown code", data.orderSubmitActionCode.errorMessage)
    }
}
