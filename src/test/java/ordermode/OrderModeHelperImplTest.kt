/*
 * Builds OrderModeHelperImpl over two in-memory holders, one for my list and one for the order,
 * plus a time-slot source that reads the same two holders. Each test changes state through the
 * helper and then reads it back through a separate consumer: the helper's own fields,
 * OrderTimeSlotProvider, ObserveListCounterUseCase or RegisterDataValidityTask's listener. Because
 * all of them share the holders, this checks that each change reaches them.
 */
package ordermode

import android.content.Context
import app.checkout7.AddressModel
import app.checkout7.Product2
import app.list2.InMemoryListHolder
import app.order2.DeliveryMetadata
import app.order2.OrderType
import app.preferences2.AppPreferences
import delivery.timeslot.OrderTimeSlotProvider
import delivery.timeslot.OrderTimeSlotSource
import garletro.GarleTro
import java.time.LocalDate
import java.time.LocalDateTime
import listdomain.ListHolderUseCase
import listdomain.ObserveListCounterUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.startup.RegisterDataValidityTask
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.mylist.SortOrder
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.listlogic.order.SortOption
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shopping.intent.GarleTroStore
import shopping.intent.SharedPreferencesProvider
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroSource
import shopping.intent3.GarleTroUpdater

/**
 * Order mode: entering it with an order and leaving it, the time slot and list counter that follow the held
 * lists, and the data invalidation when the time slot changes.
 */
@RunWith(RobolectricTestRunner::class)
class OrderModeHelperImplTest {

    private val day = LocalDate.of(2026, 12, 14)

    /**
     * Builds an open pickup order on date with an 18:00 to 20:00 slot; date moves only the slot,
     * and the closing time stays fixed.
     */
    private fun order(number: Long, date: LocalDate = day) = OrderList(
        deliveryMetaData = DeliveryMetadata(
            TimeSlotSummary(date, date.atTime(18, 0), date.atTime(20, 0)), AddressModel(), null, null,
        ),
        orderLastChangeTimeMillis = 0L,
        receiptMetaData = OrderReceiptDataType(),
        orderNumber = number,
        isReopened = false,
        checkoutStatus = "OPEN",
        type = OrderType.PICKUP,
        closingDateTime = LocalDateTime.of(2026, 12, 13, 22, 0),
        minimumOrderAmount = null,
    )

    /**
     * My list starts sorted by department, which is the sort the first test expects back after
     * leaving order mode.
     */
    private val myLists = InMemoryListHolder(MyList(activeSorting = SortOrder.DEPARTMENT.sortName))
    private val orders = InMemoryListHolder<OrderList>()
    private val helper = OrderModeHelperImpl(myLists, orders, ListHolderUseCase(OrderTimeSlotSource(myLists, orders)))

    @Test
    fun enteringAndLeavingOrderModeTellsTheListenersAndCarriesTheSortBothWays() {
        val events = mutableListOf<String>()
        helper.addListener(object : OrderModeListener {
            override fun onOrderEntered(orderList: OrderList) { events += "entered ${orderList.orderNumber}" }
            override fun onOrderModeLeft() { events += "left" }
        })
        // Puts a line on my list beforehand, so that leaving with clearMyList = true has something
        // to clear.
        myLists.list!!.updateLine(Product2(webshopId = 1L), "PRD", 1)

        helper.enterOrderMode(order(7L))

        assertEquals(7L, helper.orderNumber)
        assertEquals(OrderType.PICKUP, helper.orderType)
        assertEquals(day, helper.deliveryDate)
        assertTrue(helper.isOrderEditable)
        // The sort crosses over by name: SortOrder.DEPARTMENT on my list becomes
        // SortOption.DEPARTMENT on the order.
        assertEquals(SortOption.DEPARTMENT.sortName, helper.order!!.activeSorting)

        helper.leaveOrderMode(clearMyList = true)

        assertNull(helper.order)
        assertEquals(SortOrder.DEPARTMENT.sortName, helper.myList!!.activeSorting)
        assertTrue(helper.myList!!.isEmpty())
        // Expects one entered event and one left event, in that order, with the order number
        // passed to enterOrderMode.
        assertEquals(listOf("entered 7", "left"), events)
    }

    @Test
    fun theTimeSlotFollowsTheHeldOrder() {
        val provider = OrderTimeSlotProvider(orders)
        assertFalse(provider.hasTimeSlot())

        helper.setOrder(order(7L))

        // The slot start is read from the flow's current value without collecting it: 18:00 on
        // day, as order() builds it.
        assertEquals(day.atTime(18, 0), provider.timeSlotStateFlow().value!!.start)
    }

    @Test
    fun theCounterCountsTheOrdersOrderableItemsOrMyListsUnstrickenOnesInTheStore() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Clearing the preferences makes the intent state below start from its stored default
        // rather than from an earlier write.
        context.getSharedPreferences("prefs_appie", Context.MODE_PRIVATE).edit().clear().commit()
        val intent = GarleTroStateHolder(GarleTroStore(SharedPreferencesProvider(AppPreferences(context))))
        val counter = ObserveListCounterUseCase(OrderTimeSlotSource(myLists, orders), GarleTroSource(intent))
        val myList = myLists.list!!
        // Two lines with quantities 2 and 3; the second is then crossed off.
        myList.updateLine(Product2(webshopId = 1L), "PRD", 2)
        myList.updateLine(Product2(webshopId = 2L), "PRD", 3)
        myList.setCrossedOff(myList.getLine(2L)!!, true)
        myLists.setList(myList)

        // Without the store intent every line counts: 2 lines and 2 + 3 = 5 items.
        assertEquals(ObserveListCounterUseCase.Counter(lines = 2, valuableItems = 5), counter().first())
        GarleTroUpdater(intent).updateIntent(GarleTro.STORE)
        // With STORE, the crossed-off line's 3 items drop out, 5 - 3 = 2, while lines stays at 2.
        assertEquals(ObserveListCounterUseCase.Counter(lines = 2, valuableItems = 2), counter().first())

        val order = order(7L)
        order.addLine(ProductListLine(Product2(webshopId = 1L)).apply { quantity = 4 }, 0)
        order.addLine(ProductListLine(Product2(webshopId = 3L, availableOnline = false)).apply { quantity = 1 }, 1)
        // Once an order is held, the counter follows it instead of my list: 4 + 1 items, minus the
        // 1 not available online, gives 4.
        helper.setOrder(order)
        assertEquals(ObserveListCounterUseCase.Counter(lines = 2, valuableItems = 4), counter().first())
    }

    @Test
    fun aNewTimeSlotInvalidatesTheDataOnceAndTheSameSlotDoesNot() {
        var invalidations = 0
        val listener = RegisterDataValidityTask.TimeSlotChangeListener(
            object : app.cache.Invalidatable { override fun invalidate() { invalidations++ } },
            helper,
        )
        // Registered as an order-list observer, so the helper's setOrder reaches the listener.
        helper.addOrderListObserver(listener)

        // Going from no slot to order 7's slot gives one invalidation.
        helper.setOrder(order(7L))
        assertEquals(1, invalidations)
        // Loading the same slot again adds no invalidation.
        listener.onLoaded()
        assertEquals(1, invalidations)
        // Setting the holder directly bypasses the helper; the explicit onLoaded below then sees
        // the next day's slot and invalidates a second time.
        orders.held = order(8L, day.plusDays(1))
        listener.onLoaded()
        assertEquals(2, invalidations)
    }
}
