/*
 * Uses a real BelbetorBasketRepository whose cached basket is set directly. BasketItemTracker
 * reads that cache when an item changes and reports events to a fake tracker, which collects them.
 */
package bratetix

import android.net.Uri
import app.analytics.event.StoreEvent
import app.analytics.events2.BasketItemChangeEvent
import app.bridevel.BelbetorBasketRepository
import app.bridevel.belbetorApiClient
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Discount
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Basket changes become one-unit cart events with the basket discount spread per item; untrackable items none. */
@RunWith(RobolectricTestRunner::class)
class BasketItemTrackerTest {

    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }

    /**
     * The price is 398 for a quantity of 2. The event's unit price is 398 / 2 / 100 = 1.99.
     */
    private val cola = Item(barcode = "871", nasaNr = "42", price = 398, quantity = 2)

    private fun basketTracker(): BasketItemTracker {
        val repository = BelbetorBasketRepository(belbetorApiClient())
        // The discount of 100 names barcode "871" only, so only cola gets it: 100 / 2 / 100 = 0.5
        // per unit.
        repository.cache.basket = Basket(
            discounts = listOf(Discount(discount = 100, items = listOf("871"))),
            items = listOf(cola, Item(barcode = "872", nasaNr = "43", quantity = 1)),
        )
        return BasketItemTracker(repository, tracker)
    }

    @Test
    fun addedItemTracksAddToCartWithDiscountPerItem() {
        basketTracker().onItemAdded(cola)

        val event = tracked.single() as BasketItemChangeEvent
        assertEquals(StoreEvent.Action.ADD_TO_CART, event.eventType)
        val product = event.products.single()
        assertEquals("42", product.id)
        assertEquals(1.99, product.price!!, 0.001)
        assertEquals(0.5, product.discount!!, 0.001)
    }

    @Test
    fun removedItemWithoutNasaNrOrWithBokFlagTracksNothing() {
        val tracker = basketTracker()
        // A blank nasaNr counts as missing, so removing the item tracks nothing.
        tracker.onItemRemoved(cola.copy(nasaNr = " "))
        // An item flagged "BOK" is not tracked either.
        tracker.onItemRemoved(cola.copy(flags = listOf("BOK")))

        assertTrue(tracked.isEmpty())
    }
}
