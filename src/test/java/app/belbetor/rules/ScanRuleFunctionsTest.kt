package app.belbetor.rules

import app.checkout5.RecentPaymentMethodsQuery
import app.model4.PaymentMethod as ApiPaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.model.PaymentMethod

/** The self-scan barcode pattern and the recent payment methods read from their query. */
class ScanRuleFunctionsTest {

    @Test
    fun wasteDiscountPatternTakesTheBarcodeLiterallyAndASixDigitDate() {
        val pattern = RegexOrUiFunction(0)("87.1") as Regex
        assertTrue(pattern.matches("01087.117123456"))
        assertFalse(pattern.matches("010870117123456"))
        assertFalse(pattern.matches("01087.11712345"))
    }

    @Test
    fun recentPaymentMethodsSkipOrdersWithoutOneAndAMissingResultIsEmpty() {
        val data = RecentPaymentMethodsQuery.Data(RecentPaymentMethodsQuery.OrderFulfillments(listOf(
            RecentPaymentMethodsQuery.Result(1, RecentPaymentMethodsQuery.ZalveLia(ApiPaymentMethod.IDEAL)),
            RecentPaymentMethodsQuery.Result(2, null),
            RecentPaymentMethodsQuery.Result(3, RecentPaymentMethodsQuery.ZalveLia(ApiPaymentMethod.BANCONTACT_MOBILE))
        )))
        assertEquals(listOf(PaymentMethod.IDEAL, PaymentMethod.UNKNOWN), BarcodeLookupFunction(1)(data, emptyList<Any>()))
        assertEquals(emptyList<Any>(), BarcodeLookupFunction(1)(RecentPaymentMethodsQuery.Data(null), emptyList<Any>()))
    }
}
