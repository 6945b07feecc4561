/*
 * Checks BasketHolder's in-memory edits of a Basket: updateQuantity reprices a line from its old
 * per-unit price and deposit, and removeItem takes lines out by barcode. The helper sets the
 * holder's basket directly, so no network is involved.
 */
package app.bridevel

import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BasketHolderTest {
    private fun holder(vararg items: Item) = BasketHolder().apply { basket = Basket(items = items.toList()) }

    @Test
    fun updateQuantityRepricesPerUnitAndDropsAZeroDeposit() {
        val cache = holder(
            Item(barcode = "1", price = 398, quantity = 2, deposit = 50),
            Item(barcode = "2", price = 120, quantity = 1, deposit = 0),
        )

        val bottle = cache.updateQuantity(3, "1")!!
        val bread = cache.updateQuantity(2, "2")!!

        // 398 for two is 199 a unit, and 199 times 3 is 597; the deposit of 50 for two is 25 a
        // unit, and 25 times 3 is 75.
        assertEquals(listOf(597, 75, 3), listOf(bottle.price, bottle.deposit, bottle.quantity))
        assertEquals(240, bread.price)
        // A zero deposit comes back as null, not as 0.
        assertNull(bread.deposit)
        // The returned items replace the old lines in place, keeping their order.
        assertEquals(listOf(bottle, bread), cache.basket.items)
    }

    @Test
    fun removeItemDropsEveryLineOfTheBarcodeAndLeavesUnknownOnesAlone() {
        val cache = holder(Item(barcode = "1", quantity = 1), Item(barcode = "2", quantity = 4), Item(barcode = "1", quantity = 2))

        // Both barcode-1 lines go, and the returned item reports quantity 0.
        assertEquals(0, cache.removeItem("1")!!.quantity)
        assertEquals(listOf("2"), cache.basket.items.map { it.barcode })
        // An unknown barcode returns null and leaves the basket as it was.
        assertNull(cache.removeItem("9"))
        assertEquals(1, cache.basket.items.size)
    }
}
