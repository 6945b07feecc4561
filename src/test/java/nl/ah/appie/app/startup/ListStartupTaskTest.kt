/*
 * Opens the splash screen and polls for up to twenty seconds until the app's my list holder has a
 * list. It then checks that the sync was started, the list is empty and no order list is loaded.
 * Next it enters order mode with a home delivery order numbered 4711 and checks that the server
 * cache holds that order. Leaving order mode must clear the cache.
 */
package nl.ah.appie.app.startup

import androidx.test.core.app.ApplicationProvider
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.order2.DeliveryMetadata
import app.order2.OrderType
import java.time.LocalDateTime
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start loads the my list (empty on a first start, with nothing on disk or cached) and starts the list syncs; order
 * mode's listener keeps an entered order as the order list's server copy until order mode is left.
 */
@RunWith(RobolectricTestRunner::class)
class ListStartupTaskTest {

    @Test
    fun openingTheAppLoadsTheListAndStartsTheSync() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val myList = component.myListHolderProvider.get()

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        // The holder's list stays null until the startup load has set it, so a non-null list marks
        // the load as done.
        while (myList.list == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertTrue(component.syncState.started)
        assertEquals(0, myList.list!!.itemCount)
        assertEquals(null, component.orderListHolderProvider.get().list)

        // Only the order number is checked afterwards; the other fields carry empty or fixed
        // values.
        val order = OrderList(deliveryMetaData = DeliveryMetadata(TimeSlotSummary(), AddressModel(), null, null), orderLastChangeTimeMillis = 0,
            receiptMetaData = OrderReceiptDataType(), orderNumber = 4711, isReopened = false, checkoutStatus = "NOT-READY-FOR-CHECKOUT",
            type = OrderType.HOME_DELIVERY, closingDateTime = LocalDateTime.of(2026, 12, 15, 22, 0), minimumOrderAmount = null)
        component.orderModeHelperProvider.get().enterOrderMode(order)
        assertEquals(4711L, component.orderListServerCacheProvider.get().getCache()?.orderNumber)
        // The cache is read straight after this call, so leaving order mode must clear it before
        // returning.
        component.orderModeHelperProvider.get().leaveOrderMode(false)
        assertEquals(null, component.orderListServerCacheProvider.get().getCache())
    }
}
