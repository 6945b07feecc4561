/*
 * Checks toOrderedProductLine, which turns an OrderedProductCardV1 into an order line whose
 * shoppable is the mapped ProductCard.
 */
package app.mapping3

import app.checkout7.Product2
import nl.ah.appie.dto.order.OrderedProductCardV1
import nl.ah.appie.dto.order.ProductCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductMappingKtTest {
    @Test
    fun orderedCardBecomesAnOrderLineOfTheMappedProduct() {
        // An ETOS segment and shop type are used to reach the ETOS_ONLINE_ONLY promotion type.
        val card = ProductCard(webshopId = 7, title = "Melk", segmentType = "ETOS", shopType = "ETOS",
            orderAvailabilityStatus = "OUT_OF_STOCK", isBonus = true)
        val line = OrderedProductCardV1(amount = null, allocatedQuantity = 0, product = card).toOrderedProductLine()

        // A null amount gives a quantity of 1.
        assertEquals(1, line.quantity)
        // An allocatedQuantity of 0 becomes null.
        assertNull(line.allocatedQuantity)
        with(line.shoppable) {
            assertEquals(7L, webshopId)
            assertEquals(Product2.PromotionType.ETOS_ONLINE_ONLY, promotionType)
            assertEquals(Product2.ShopType.ETOS, shopType)
            assertEquals(Product2.AssortmentStatus.OUT_OF_STOCK, assortmentStatus)
            assertEquals(true, isBonus)
            // availableOnline is expected to be true even though the card names no such field.
            assertEquals(true, availableOnline)
            assertEquals(0, fenvoLorQuantity)
        }
    }
}
