package app.productlist2

import app.productlist2.ItemGridUtils.insertAfterItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** A lane put into a product grid: the row it lands in keeps its cards, and the lane goes below the row. */
class ItemGridUtilsTest {
    private class Card

    @Test
    fun aLaneInsertedInsideARowGoesBelowIt() {
        val first = Card()
        val second = Card()
        val cards = listOf<Any>(first, second)

        assertEquals(listOf(first, second, "lane"), cards.insertAfterItem("lane", first, 2, listOf(Card::class)))
        // No card to insert after: the list stays as it was.
        assertEquals(cards, cards.insertAfterItem("lane", Card(), 2, listOf(Card::class)))
    }
}
