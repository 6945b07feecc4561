/*
 * Builds a removal from an item of quantity 4 plus quantity params 4 and 2. It checks the
 * remove-from-cart type, that products hold the item copied with quantity 1, and the resulting
 * quantity params.
 */
package analytics.events

import analytics.params.QuantityParam
import analytics13.ProductEventParams
import app.analytics.event.EcommerceItem
import app.analytics.event.QuateVelTrackable
import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Test

/** A removal reports one unit: the product's quantity and any quantity param passed in are replaced by 1. */
class ProductRemoveFromCartEventTest {

    @Test
    fun removalReportsOneUnitWhateverTheQuantityGiven() {
        // The quantity 4 here must not survive into the event's products.
        val item = EcommerceItem(id = "wi7", quantity = 4, listName = "lijst")
        val event = ProductRemoveFromCartEvent(
            ProductEventParams(item, "lijst", 0L, listOf(QuantityParam(4), QuantityParam(2))),
        )

        assertEquals(QuateVelTrackable.EcommerceType.REMOVE_FROM_CART, event.type)
        assertEquals(listOf(item.copy(quantity = 1)), event.products)
        // Two quantity params went in, so a single matching entry shows that both were replaced by
        // one.
        val quantities = event.params.filter { it.key == EventParamKey.QUANTITY }
        assertEquals(listOf(1L), quantities.map { it.value })
    }
}
