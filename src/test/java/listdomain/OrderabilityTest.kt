/*
 * Runs ShoppableOrderabilityChecker with fixed fakes. Orders holds a given order or null and
 * ignores writes and listeners. Slots answers hasTimeSlot with a fixed value, and that value
 * decides order mode. The assortment and last-reserved checks only apply in order mode. Last
 * reserved amounts are read from the order's lastReservedItemAmounts map, keyed by webshopId.
 */
package listdomain

import app.checkout7.AddressModel
import app.checkout7.Product2
import app.list2.ListLoadListener
import app.list2.ShoppingListHolder
import app.order2.DeliveryMetadata
import app.order2.OrderType
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In order mode a product can be ordered when it is in the assortment or was reserved in the last order. */
@RunWith(RobolectricTestRunner::class)
class OrderabilityTest {

    /**
     * This holder is read-only: setList and the listener calls do nothing, so list keeps its
     * constructed value.
     */
    private class Orders(override val list: OrderList?) : ShoppingListHolder<OrderList> {
        override fun setList(list: OrderList?) = Unit
        override fun addListener(listener: ListLoadListener) = Unit
        override fun removeListener(listener: ListLoadListener) = Unit
    }

    /**
     * hasTimeSlot is fixed, each state flow starts and stays null, and setTimeSlot is ignored.
     */
    private class Slots(val slot: Boolean) : TimeSlotProvider {
        override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
        override fun hasTimeSlot() = slot
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
    }

    /**
     * Makes a fresh open home-delivery order with no reservations. The test adds entries to
     * lastReservedItemAmounts itself.
     */
    private fun order(): OrderList {
        val day = LocalDate.of(2026, 12, 14)
        return OrderList(
            deliveryMetaData = DeliveryMetadata(TimeSlotSummary(day, day.atTime(18, 0), day.atTime(20, 0)), AddressModel(), null, null),
            orderLastChangeTimeMillis = 0L,
            receiptMetaData = OrderReceiptDataType(),
            orderNumber = 7L,
            isReopened = false,
            checkoutStatus = "OPEN",
            type = OrderType.HOME_DELIVERY,
            closingDateTime = day.atStartOfDay(),
            minimumOrderAmount = null,
        )
    }

    @Test
    fun inOrderModeOnlyAssortmentAndLastReservedProductsCanBeOrdered() {
        // Product 42 was reserved with an amount of 3 in the last order.
        val order = order().apply { lastReservedItemAmounts[42L] = 3 }
        val orders = Orders(order)
        val reserved = IsLastReservedProductUseCase(orders)
        // Both checkers share one reservation lookup and differ only in whether a time slot is
        // set.
        val inOrderMode = ShoppableOrderabilityChecker(IsOrderModeUseCase(Slots(true)), CanProductBeOrderedUseCase(reserved))
        val outOfOrderMode = ShoppableOrderabilityChecker(IsOrderModeUseCase(Slots(false)), CanProductBeOrderedUseCase(reserved))

        val inAssortment = Product2(webshopId = 1L)
        // This product is not in the assortment and was never reserved.
        val gone = Product2(webshopId = 2L, assortmentStatus = Product2.AssortmentStatus.NOT_IN_ASSORTMENT)
        // It has the same status, but its webshopId 42 is in the reserved map.
        val goneButReserved = gone.copy(webshopId = 42L)

        assertTrue(inOrderMode.canBeOrdered(inAssortment))
        // Out of the assortment and not reserved, so it is refused in order mode.
        assertFalse(inOrderMode.canBeOrdered(gone))
        assertTrue(inOrderMode.canBeOrdered(goneButReserved))
        // Without a time slot the assortment status is not checked.
        assertTrue(outOfOrderMode.canBeOrdered(gone))

        assertEquals(3, GetLastReservedAmountUseCase(orders).getLastReservedAmount(goneButReserved))
        // When no order is held, the amount is 0 rather than null or an error.
        assertEquals(0, GetLastReservedAmountUseCase(Orders(null)).getLastReservedAmount(goneButReserved))
    }
}
