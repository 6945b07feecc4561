/*
 * Checks one case of DiscountItemMapper.createDiscountItems: a discount with no item list, in a
 * basket holding only that discount, gives one product row per description, in order.
 */
package order.tracking

import app.bonus2.DiscountProduct
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Discount
import org.junit.Assert.assertEquals
import org.junit.Test

/** The product rows of a basket discount in the self-scan discount overview. */
class DiscountItemMapperTest {

    @Test
    fun aDiscountWithoutAnItemListShowsItsDescriptions() {
        // The null items list is the case under test, and both descriptions must come through.
        val discount = Discount(descriptions = listOf("Appels", "Peren"), items = null)

        assertEquals(
            listOf(DiscountProduct("Appels"), DiscountProduct("Peren")),
            DiscountItemMapper.createDiscountItems(discount, Basket(discounts = listOf(discount))),
        )
    }
}
