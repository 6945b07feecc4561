/*
 * Checks the values of CheckoutStepEvent's parameters in order, once with no order and once with a
 * pickup order.
 */
package app.report.model

import app.checkout7.AddressModel
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.LocalDateTime

/** The checkout view event's parameters, with and without an order. */
class CheckoutStepEventTest {

    @Test
    fun withoutAnOrderOnlyTheModeAndTheStepLabelAreSent() {
        val params = CheckoutStepEvent(CheckoutStepEvent.CheckoutStep.COMPLETE_ORDER_4, null).params
        // With no order only two values are sent: the mode flag and the step label.
        assertEquals(listOf("yes", "4_maak_compleet"), params.map { it.value })
    }

    @Test
    fun anOrderAddsItsDayNumberMethodAndTheZipcodeDigits() {
        val order = OrderModel(
            orderId = 42L, state = ClaimStatus.ORDERED, type = OrderType.PICKUP,
            address = AddressModel(zipCode = "1506 AB"), deliveryDate = LocalDate.of(2024, 3, 4),
            closingDateTime = LocalDateTime.of(2024, 3, 3, 22, 0),
        )
        val values = CheckoutStepEvent(CheckoutStepEvent.CheckoutStep.THANKS_7, order).params.map { it.value }
        assertEquals("7_bedankt", values[1])
        // The delivery date falls on a Monday, and the order type is pickup.
        assertEquals(true, "monday" in values)
        assertEquals(true, "pickup" in values)
        // Only the digits of the zip code are sent, as the last value.
        assertEquals("1506", values.last())
    }
}
