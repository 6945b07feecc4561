/*
 * Each test gives a literal JSON response to an operation's Apollo adapters with
 * parseJsonResponse. It then reads dataAssertNoErrors, which throws if the response has errors or
 * no data. The assertions cover fields that are nullable, enum values, and fields read through a
 * fragment.
 */
package app.checkout5

import app.model4.AdditionalReceiptItemType
import app.model4.MutationResultStatus
import app.model4.PaymentMethod
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** Checkout's answers as their adapters read them: the recent orders' payment methods, a refused action code, the order calculation. */
class CheckoutOperationsParseTest {

    @Test
    fun recentPaymentMethodsKeepOrderAndMethod() {
        // The second order has a null zalveLia, so its method must come out as null rather than
        // failing.
        val data = RecentPaymentMethodsQuery().parseJsonResponse(
            """{"data":{"orderFulfillments":{"result":[{"orderId":7,"zalveLia":{"primaryPaymentMethod":"IDEAL"}},{"orderId":8,"zalveLia":null}]}}}""",
        ).dataAssertNoErrors
        // The results keep their order: order 7 has IDEAL, order 8 has no method.
        assertEquals(listOf(7 to PaymentMethod.IDEAL, 8 to null), data.orderFulfillments!!.result!!.map { it.orderId to it.zalveLia?.primaryPaymentMethod })
    }

    @Test
    fun actionCodeAnswerKeepsStatusAndMessage() {
        // The action code "ABC" is a variable; the answer does not echo it back.
        val data = SubmitOrderActionCodeMutation("ABC").parseJsonResponse(
            """{"data":{"orderSubmitActionCode":{"errorMessage":"unknown code","status":"FAILED"}}}""",
        ).dataAssertNoErrors
        // The status string "FAILED" maps to the enum constant of the same name.
        assertEquals(MutationResultStatus.FAILED, data.orderSubmitActionCode.status)
        assertEquals("unknown code", data.orderSubmitActionCode.errorMessage)
    }

    @Test
    fun orderCalculationReadsTheFragmentAfterTypename() {
        // Only the order id is given; the three optional variables stay Absent.
        val data = OrderCalculationQuery(7, Optional.Absent, Optional.Absent, Optional.Absent).parseJsonResponse(
            """{"data":{"order":{"__typename":"Order","id":7,"receipt":{"subTotal":{"amount":12.5},"netPrice":{"amount":11.0},"totalBonusDiscount":{"amount":1.5}},
            "checkoutCalculation":{"additionalInfo":null,"groceriesQuantity":3,"totalPrice":{"amount":14.0},"paymentAmount":{"amount":13.0},
            "additionalItems":[{"title":"Statiegeld","type":"DEPOSIT_CRATES","amount":1,"price":{"amount":0.9},"items":[{"title":"Krat","type":"NEW_KIND","amount":2,"price":{"amount":0.45}}]}],
            "walletOptions":null,"prepayments":{"idealPayments":[{"shortDate":"1 jan","amount":{"amount":5.0}}]},"wallet":{"settlements":{"amount":{"amount":1.0}}}},
            "delivery":{"delivererMessage":null}}}}""",
        ).dataAssertNoErrors
        // orderCalculation is the fragment's view over the same order object that __typename
        // opens.
        val calculation = data.order!!.orderCalculation
        assertEquals(7, calculation.id)
        // A delta of 0.0 compares exactly, which holds because 12.5 is exact in binary floating
        // point.
        assertEquals(12.5, calculation.receipt!!.subTotal.amount, 0.0)
        val checkout = calculation.checkoutCalculation!!
        assertEquals(AdditionalReceiptItemType.DEPOSIT_CRATES, checkout.additionalItems[0].type)
        // "NEW_KIND" is not a known AdditionalReceiptItemType, so Apollo maps it to UNKNOWN__
        // instead of failing.
        assertEquals(AdditionalReceiptItemType.UNKNOWN__, checkout.additionalItems[0].items[0].type)
        assertEquals(5.0, checkout.prepayments!!.idealPayments[0].amount.amount, 0.0)
        // The wallet settlement is read through two nullable levels.
        assertEquals(1.0, checkout.wallet!!.settlements!!.amount.amount, 0.0)
    }
}
