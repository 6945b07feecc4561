/*
 * create passes a fixed "label text" and any given values to DiscountLabelFactory.create, with
 * null for the four trailing parameters. Each test casts the result to the model its DiscountType
 * should produce.
 */
package app.checkout7

import app.mapping3.DiscountType
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The factory builds the label of a discount code with the values that label shows. */
@RunWith(RobolectricTestRunner::class)
class DiscountLabelFactoryTest {
    /**
     * The defaults leave amount, count and freeCount null unless a test sets them.
     */
    private fun create(code: DiscountType, amount: BigDecimal? = null, count: Int? = null, freeCount: Int? = null) =
        DiscountLabel2.DiscountLabelFactory.create(code, "label text", amount, count, freeCount, null, null, null, null)

    @Test
    fun labelsKeepTheirOwnValues() {
        // The cast fails if Amount does not yield an AmountDiscountLabelModel.
        val amount = create(DiscountType.Amount, amount = BigDecimal("2.50")) as AmountDiscountLabelModel
        assertEquals("label text", amount.description)
        assertEquals(BigDecimal("2.50"), amount.amount)

        // X plus Y free keeps its count of 2 and free count of 1.
        val free = create(DiscountType.XPlusYFree, count = 2, freeCount = 1) as XPlusYFreeDiscountLabelModel
        assertEquals(2, free.count)
        assertEquals(1, free.freeCount)
        // This model keeps the text as defaultDescription.
        assertEquals("label text", free.defaultDescription)
    }

    @Test
    fun labelsWithoutOwnDescriptionShowTheDefault() {
        // Bonus, given no values, still uses the text it was passed as its description.
        assertEquals("label text", create(DiscountType.Bonus).description)
    }
}
