/*
 * Calls four function objects, each built with an integer and then invoked like a function, on
 * sample input. RegexOrUiFunction gives a barcode Regex, and BarcodeLookupFunction turns a
 * RecentPaymentMethodsQuery result into app payment methods. ItemCopyOrTrueFunction transforms an
 * Item, and MappingFunction1 renders a JSON map entry as text.
 */
package app.belbetor.rules

import app.checkout5.RecentPaymentMethodsQuery
import app.model4.PaymentMethod as ApiPaymentMethod
import kotlinx.serialization.json.JsonPrimitive
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.model.PaymentMethod

/** The self-scan barcode pattern, the QR rule's transform, a JSON member and the recent payment methods read from their query. */
class ScanRuleFunctionsTest {

    @Test
    fun wasteDiscountPatternTakesTheBarcodeLiterallyAndASixDigitDate() {
        val pattern = RegexOrUiFunction(0)("87.1") as Regex
        // The dot in "87.1" must match itself: the same string with 0 in its place fails, and so
        // does one with a digit fewer at the end.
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
        // Result 2 has no payment method and is skipped; BANCONTACT_MOBILE comes out as UNKNOWN,
        // so the output keeps two of the three orders.
        assertEquals(listOf(PaymentMethod.IDEAL, PaymentMethod.UNKNOWN), BarcodeLookupFunction(1)(data, emptyList<Any>()))
        // Data whose order fulfillments are null gives an empty list rather than an error.
        assertEquals(emptyList<Any>(), BarcodeLookupFunction(1)(RecentPaymentMethodsQuery.Data(null), emptyList<Any>()))
    }

    @Test
    fun qrRuleTransformTakesThePlusAwayAndKeepsTheRest() {
        val item = Item(barcode = "0108712345678906172501011", description = "Kipfilet", price = 399)
        // Only plusAllowed changes, to false; barcode, description and price stay equal.
        assertEquals(item.copy(plusAllowed = false), ItemCopyOrTrueFunction(0)(item))
    }

    @Test
    fun jsonMemberQuotesAndEscapesTheName() {
        val entry = mapOf("a\"b" to JsonPrimitive(1)).entries.first()
        // The name a"b is quoted with its quote escaped, and the value 1 follows a colon, giving
        // "a\"b":1.
        assertEquals("\"a\\\"b\":1", MappingFunction1(1)(entry))
    }
}
