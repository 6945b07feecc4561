package app.slotdisplay

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/** Price groups of delivery slots are ordered by their price, the group without a price first. */
class PriceKeyComparatorTest {

    @Test
    fun groupsComeByPriceWithTheUnpricedFirst() {
        val groups = mapOf(BigDecimal("4.95") to "b", null to "free", BigDecimal("1.95") to "a")

        assertEquals(listOf("free", "a", "b"), groups.entries.sortedWith(PriceKeyComparator()).map { it.value })
    }
}
