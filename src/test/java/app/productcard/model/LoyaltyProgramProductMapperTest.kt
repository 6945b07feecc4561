package app.productcard.model

import app.loyalty.LoyaltyProgramProduct
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A loyalty program product's card price is its discounted price over the regular one; without a discount only the price. */
class LoyaltyProgramProductMapperTest {

    private fun product(price: Double?, discounted: Double?) =
        LoyaltyProgramProduct(3, "Pan", null, null, null, null, emptyList(), "Brand", "Kitchen", listOf("24 cm"), price, discounted, 10)

    @Test
    fun discountedPriceIsShownOverThePrice() {
        val discounted = product(10.0, 8.5).mapToProduct()
        assertEquals(3L, discounted.webshopId)
        assertEquals(BigDecimal("8.5"), discounted.currentPrice)
        assertEquals(BigDecimal("10.0"), discounted.priceBeforeBonus)

        val regular = product(10.0, null).mapToProduct()
        assertEquals(BigDecimal("10.0"), regular.currentPrice)
        assertNull(regular.priceBeforeBonus)
    }
}
