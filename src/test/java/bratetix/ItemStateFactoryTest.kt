/*
 * Builds the scan event with ItemStateFactory from a real basket repository whose cached basket is
 * set directly; the tracker does nothing.
 */
package bratetix

import android.net.Uri
import app.bridevel.BelbetorBasketRepository
import app.bridevel.belbetorApiClient
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import my.ActionType
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Subtotals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scan event carries the basket's unit count and its total after discount, never below zero. */
@RunWith(RobolectricTestRunner::class)
class ItemStateFactoryTest {

    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) = Unit
        override fun trackReferrer(referrer: Uri) = Unit
    }

    @Test
    fun createItemStateCountsUnitsAndClampsTotal() {
        val repository = BelbetorBasketRepository(belbetorApiClient())
        val cola = Item(barcode = "871", quantity = 2)
        // Units: 2 + 1 = 3. The subtotal of 500 less the discount of 700 gives -200, which should
        // come out as 0.
        repository.cache.basket = Basket(
            items = listOf(cola, Item(barcode = "872", quantity = 1)),
            totals = Subtotals(discount = 700, subtotal = 500),
        )

        // The scanned item and the action type go in; the counts come from the cached basket.
        val event = ItemStateFactory(repository, tracker).createItemState(ActionType.BELBETOR_SCAN_PRODUCT, cola)

        assertEquals(3, event.totalProductScanned)
        assertEquals(0f, event.totalProductPriceValue)
        assertEquals(cola, event.scannedItem)
    }
}
