/*
 * Builds an order list with one product line, hands it to the list holder the component provides,
 * then polls the holder's file until a newly created persistence can load it, and compares the
 * reloaded fields. The holder writes in the background, so `setList` returns before the file is
 * complete. The test therefore retries reads until a deadline. The reading side comes from
 * `OrderListPersistenceFactory`, with two Gson instances made by `createGson(OffsetPacker())`, so
 * the round trip passes only if what the holder writes can be read back through that factory.
 */
package app.order

import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.serialization.OffsetPacker
import app.serialization.createGson
import app.order2.DeliveryMetadata
import app.order2.OrderType
import app.checkout7.AddressModel
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

/** The order list store AppComponent provides: a list set on it is written to its file and read back by a new store. */
@RunWith(RobolectricTestRunner::class)
class OrderListStoreTest {

    /**
     * Robolectric creates the application before each test; its generated component is cast to
     * `AppComponent` on the next line.
     */
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent

    @Test
    fun anOrderListSetOnTheStoreIsPersistedAndReloaded() {
        val order = OrderList(
            deliveryMetaData = DeliveryMetadata(TimeSlotSummary(), AddressModel(city = "Zaandam"), null, null),
            orderLastChangeTimeMillis = 0,
            receiptMetaData = OrderReceiptDataType(),
            orderNumber = 4711,
            isReopened = true,
            checkoutStatus = "NOT-READY-FOR-CHECKOUT",
            type = OrderType.HOME_DELIVERY,
            closingDateTime = LocalDateTime.of(2026, 12, 15, 22, 0),
            minimumOrderAmount = null,
        )
        // The line is added after construction with quantity 2, which the last assertion expects
        // back.
        order.addLines(listOf(ProductListLine(Product2(webshopId = 123, description = "Melk")).apply { quantity = 2 }))

        // `setList` starts the background write; nothing here waits for it to finish.
        component.orderListHolderProvider.get().setList(order)

        // The list is written in the background, and the file exists before its text is written: read it again until it
        // reads whole (at most 10 s).
        val file = java.io.File(app.filesDir, "objectpersistor_orderlist-main")
        // Returns null while the file is missing or while loading throws (for example on a
        // half-written file), so the loop below treats both as not ready yet.
        fun reload() = if (!file.exists()) null else
            runCatching { OrderListPersistenceFactory.create(app, createGson(OffsetPacker()), createGson(OffsetPacker())).load().value }.getOrNull()
        val end = System.currentTimeMillis() + 10_000
        var reloaded = reload()
        // Polls every 20 ms. If the deadline passes with nothing read, `reloaded` stays null and
        // the `!!` below fails the test.
        while (reloaded == null && System.currentTimeMillis() < end) { Thread.sleep(20); reloaded = reload() }
        reloaded!!
        // The field is compared as a Long (4711L), although the order was built from the literal
        // 4711.
        assertEquals(4711L, reloaded.orderNumber)
        assertEquals(OrderType.HOME_DELIVERY, reloaded.type)
        assertEquals("Zaandam", reloaded.deliveryMetaData.deliveryAddress.city)
        assertEquals(LocalDateTime.of(2026, 12, 15, 22, 0), reloaded.closingDateTime)
        // `single()` also fails if the reload dropped or duplicated lines. The cast reaches the
        // product's `webshopId` through `shoppable`.
        assertEquals(123L, (reloaded.lines.single() as ProductListLine).shoppable.webshopId)
        assertEquals(2, reloaded.lines.single().quantity)
    }
}
