/*
 * Builds the deep-link add-all event from two items and checks its type and the four parameters it
 * reports.
 */
package app.report.model

import app.analytics.event.EcommerceItem
import app.analytics.event.QuateVelTrackable
import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Test

/** The add-all event sums the quantities, joins the product ids and reports its fixed list name. */
class AddProductsToCartEventTest {

    @Test
    fun deepLinkAddAllReportsItsProductsUnderExternalLink() {
        val products = arrayListOf(
            EcommerceItem(id = "wi1", quantity = 2),
            EcommerceItem(id = "wi2", quantity = 3),
        )
        val event = AddProductsFromDeepLinkToCartEvent(products, listItemCount = 7)

        assertEquals(QuateVelTrackable.EcommerceType.ADD_TO_CART, event.type)
        val params = event.params.associate { it.key to it.value }
        // Quantities 2 and 3 sum to 5, sent as a Long like the basket total of 7.
        assertEquals(5L, params[EventParamKey.QUANTITY])
        assertEquals("wi1,wi2", params[EventParamKey.ALL_PRODUCTS])
        // The list name is fixed by the event, not taken from the items.
        assertEquals("external-link", params[EventParamKey.PRODUCT_LIST])
        assertEquals(7L, params[EventParamKey.TOTAL_PRODUCTS_BASKET])
    }
}
