package com.eldevex.albertheijn.data.domain.bsl

import com.eldevex.albertheijn.data.domain.bsl.items.NoteSLI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Taking a unit off a shopping list line never leaves it empty. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListLineTest {

    @Test
    fun aLoneNoteOfTwoKeepsOneUnit() {
        val line = ShoppingListLine(NoteSLI().apply { title = "milk"; quantity = 2 })

        line.removeShoppingListItem()

        assertEquals("milk", line.title)
        assertEquals(1, line.itemQuantity)
    }
}
