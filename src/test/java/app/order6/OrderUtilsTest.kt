/*
 * Converts slots built by slot() into the analytics model with toOrderModel, once for an open slot
 * and once for a full one. Each check compares a list of the resulting fields, so a single assert
 * covers every field.
 */
package app.order6

import app.analytics.event.SlotInfo
import app.order2.DeliveryType
import app.slot.SlotModel
import app.slot.SlotStatus
import java.math.BigDecimal
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A slot as the slot analytics report it: its charges and discount, the postal code's digits, the eco label of an open eco slot. */
@RunWith(RobolectricTestRunner::class)
class OrderUtilsTest {
    /**
     * Starting at 18:00 two days ahead gives a dayOffset of 2 whatever the current time, and the
     * slot ends at 20:00.
     */
    private val start = LocalDate.now().plusDays(2).atTime(18, 0)

    private fun slot(status: SlotStatus) =
        SlotModel(BigDecimal("5.00"), null, null, true, start.plusHours(2), BigDecimal("3.50"), "A", start, status)

    @Test
    fun aSlotIsReportedWithItsChargesPostalCodeDigitsAndEcoLabel() {
        val open = slot(SlotStatus.OPEN).toOrderModel(3, true, DeliveryType.Pickup, "1234 AB", "Groen")
        // Traced from the inputs: a discount of 1.5 is 5.00 minus 3.50, "1234 AB" keeps its digits
        // "1234", and the true flag maps to EXISTING_ORDER while Pickup maps to PICKUP.
        assertEquals(listOf(true, 5.0, 3.5, 1.5, "Groen", 3, SlotInfo.OrderType.EXISTING_ORDER, SlotInfo.OrderMethod.PICKUP, "1234", 2),
            with(open) { listOf(available, serviceCost, serviceCostDiscountApplied, serviceCostDiscount, label, displayedPosition, orderType, orderMethod, postalCode, dayOffset) })
        // A full slot reports unavailable and an empty label even though "Groen" is passed. A null
        // postal code becomes an empty string, and false maps to NEW_ORDER.
        val full = slot(SlotStatus.FULL).toOrderModel(1, false, DeliveryType.HomeDelivery, null, "Groen")
        assertEquals(listOf(false, "", SlotInfo.OrderType.NEW_ORDER, SlotInfo.OrderMethod.DELIVERY, ""),
            with(full) { listOf(available, label, orderType, orderMethod, postalCode) })
    }
}
