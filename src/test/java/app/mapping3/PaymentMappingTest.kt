/*
 * Checks toPayment and paymentMethodOf, which turn an OrderPayment's amount, method code and
 * status code into the app's payment types.
 */
package app.mapping3

import app.order2.OrderPaymentInfo
import java.math.BigDecimal
import nl.ah.appie.dto.order.Amount
import nl.ah.appie.dto.order.OrderPayment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** An order's payment from the API: its amount, method and status codes become the app's payment. */
class PaymentMappingTest {

    @Test
    fun paymentIsMappedFromItsCodes() {
        // The amount is built from the string 12.50, so BigDecimal keeps the scale of 2 and the
        // equals check below compares it exactly.
        val payment = OrderPayment(Amount(BigDecimal("12.50"), "EUR"), "IDEAL", "READY_FOR_CAPTURE").toPayment()

        assertEquals(BigDecimal("12.50"), payment.totalAmount.amount)
        assertEquals("EUR", payment.totalAmount.currency)
        assertEquals(OrderPaymentInfo.PaymentMethod.IDEAL, payment.paymentMethod)
        assertEquals(OrderPaymentInfo.PaymentStatus2.READY_FOR_CAPTURE, payment.status)
    }

    @Test
    fun methodCodesMatchExactly() {
        // Lower-case ideal gives null while IDEAL maps above, so method codes are compared case
        // for case.
        assertNull(paymentMethodOf("ideal"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownStatusIsRejected() {
        // The status code REFUNDED is not accepted, so toPayment throws.
        OrderPayment(Amount(BigDecimal.ONE, "EUR"), "DCT", "REFUNDED").toPayment()
    }
}
