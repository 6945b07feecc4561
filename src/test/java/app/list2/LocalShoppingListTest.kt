package app.list2

import app.checkout7.Product2
import app.shoppinglist2.toListLine
import org.junit.Assert.assertEquals
import org.junit.Test

/** A local shopping list: a line added after reordering goes below every other line. */
class LocalShoppingListTest {

    private fun line(id: Long) = Product2(webshopId = id).toListLine(null).apply { quantity = 1 }

    @Test
    fun lineAddedAfterAMoveGetsItsOwnPosition() {
        val list = LocalShoppingList()
        list.addLines(listOf(line(1), line(2), line(3)))
        list.move(0, 2)

        list.addLines(listOf(line(4)))

        assertEquals(listOf(2, 0, 1, 3), list.lines.map { it.position })
    }
}
