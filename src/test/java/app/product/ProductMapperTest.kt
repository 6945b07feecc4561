/*
 * Builds Product2 values with only the fields under test set. It runs them through toPriceDisplay,
 * unitPrice and toAvailability, and checks the price colour, the struck-through base price and
 * when the plus button is enabled.
 */
package app.product

import app.checkout7.Product2
import app.pricing2.PriceOriginalViewData
import app.quantity2.ChristMasPlusMinComponentViewData
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import style.ColorStyle

/** A product card's price and quantity stepper as the card mappers build them from the product. */
@RunWith(RobolectricTestRunner::class)
class ProductMapperTest {

    @Test
    fun bonusPriceShowsTheBasePriceStruckThrough() {
        val bonus = Product2(currentPrice = BigDecimal("1.99"), priceBeforeBonus = BigDecimal("2.49"), isBonus = true)
        assertEquals(BigDecimal("1.99"), bonus.toPriceDisplay().displayPrice)
        assertEquals(ColorStyle.Bonus, bonus.toPriceDisplay().colorStyle)
        // The priceBeforeBonus of 2.49 becomes the struck-through original price next to the 1.99
        // bonus price.
        assertEquals(PriceOriginalViewData(BigDecimal("2.49")), bonus.unitPrice)

        // isBonus alone is not enough: without priceBeforeBonus there is no unitPrice and the
        // colour stays Default.
        val plain = Product2(currentPrice = BigDecimal("1.99"), isBonus = true)
        assertNull(plain.unitPrice)
        assertEquals(ColorStyle.Default, plain.toPriceDisplay().colorStyle)
    }

    @Test
    fun plusStopsAtTheOfferLimit() {
        val product = Product2(tags = listOf("feestfavoriet"))
        // The quantity equals maxQuantity (3 of 3), so plus is off even though canAddMore is true.
        val atLimit = product.toAvailability(maxQuantity = 3, quantity = 3, canAddMore = true, respectAddMoreForEtos = false, usePlusMinus12Dp = false)
        assertFalse(atLimit.isPlusEnabled)
        // The stepper built for this tagged product is the ChristMasPlusMinComponentViewData
        // variant.
        assertTrue(atLimit is ChristMasPlusMinComponentViewData)
        // One below the limit (2 of 3), plus is enabled again.
        assertTrue(product.toAvailability(maxQuantity = 3, quantity = 2, canAddMore = true, respectAddMoreForEtos = false, usePlusMinus12Dp = false).isPlusEnabled)
    }
}
