/*
 * Builds GetCurrentListUseCase from two InMemoryListHolders, one for orders that starts empty and
 * one that holds a MyList. It runs the quantity use cases through it before and after an order is
 * set. The same current-list object is used across the switch, so it has to pick the list on each
 * call rather than once at construction.
 */
package listdomain

import app.checkout7.AddressModel
import app.checkout7.Product2
import app.list2.InMemoryListHolder
import app.order2.DeliveryMetadata
import app.order2.OrderType
import java.time.LocalDate
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Amounts are changed and read on the current list: the held order while there is one, else my list. */
@RunWith(RobolectricTestRunner::class)
class CurrentListUseCasesTest {

    @Test
    fun theOrderIsTheCurrentListWhileItIsHeld() {
        val day = LocalDate.of(2026, 12, 14)
        val order = OrderList(
            deliveryMetaData = DeliveryMetadata(TimeSlotSummary(day, day.atTime(18, 0), day.atTime(20, 0)), AddressModel(), null, null),
            orderLastChangeTimeMillis = 0L,
            receiptMetaData = OrderReceiptDataType(),
            orderNumber = 7L,
            isReopened = false,
            checkoutStatus = "OPEN",
            type = OrderType.PICKUP,
            closingDateTime = day.atStartOfDay(),
            minimumOrderAmount = null,
        )
        // The order holder starts empty, so my list is the current list.
        val orders = InMemoryListHolder<OrderList>(null)
        val current = GetCurrentListUseCase(orders, InMemoryListHolder(MyList()))
        val milk = Product2(webshopId = 1L)

        // A quantity of 2 lands in my list, and there is no order model yet.
        UpdateShoppableQuantityUseCase(current).updateQuantity(milk, 2)
        assertEquals(2, GetShoppableQuantityUseCase(current).getQuantity(milk))
        assertNull(GetOrderModelUseCase(orders).orderModel)

        orders.setList(order)
        // Once the order is held, reads go to it. The 2 in my list is not seen, so the result is
        // 0.
        assertEquals(0, GetShoppableQuantityUseCase(current).getQuantity(milk))
        UpdateShoppableQuantityUseCase(current).updateQuantity(milk, 3)
        // The update lands in the held order itself.
        assertEquals(3, order.getItemCount(milk))
        // orderNumber 7 comes back as the order model's orderId.
        assertEquals(7L, GetOrderModelUseCase(orders).orderModel!!.orderId)
    }
}
