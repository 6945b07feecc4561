/*
 * Converts EcommerceItem with toPromotion, checking that the search id passed in is carried along
 * with the item's own fields.
 */
package app.mapper

import app.analytics.event.EcommerceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** An e-commerce item as the server analytics send it: its kind as id type, places counted from 1. */
class PromotionMapperTest {

    @Test
    fun promotionIsSentWithOneBasedPlacesAndTheSearchId() {
        val item = EcommerceItem(id = "42", type = EcommerceItem.Type.PROMOTION, quantity = 2, listName = "bonus",
            pageRowIndex = 0, listIndex = 3, label = "Niet bestelbaar", sponsored = true)

        val sent = item.toPromotion(searchId = "s-1")

        assertEquals("promotion", sent.idType)
        // pageRowIndex 0 becomes 1 and listIndex 3 becomes 4.
        assertEquals(1, sent.listPositionOnPage)
        assertEquals(4, sent.positionInList)
        assertEquals("s-1", sent.searchId)
        assertEquals("Niet bestelbaar", sent.availabilityLabel)
        assertEquals(true, sent.isSponsored)
    }

    @Test
    fun productWithoutPlacesKeepsThemEmpty() {
        // Without an explicit type the item is sent as a product, and with no indices both
        // positions stay null.
        val sent = EcommerceItem(id = "wi1", quantity = 1).toPromotion(searchId = null)

        assertEquals("product", sent.idType)
        assertNull(sent.listPositionOnPage)
        assertNull(sent.positionInList)
    }
}
