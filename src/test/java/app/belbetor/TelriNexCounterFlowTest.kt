/*
 * Builds product lines, puts them in lists, and collects the counter flow over a flow of two
 * lists.
 */
package app.belbetor

import app.checkout7.Product2
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The list counter: the summed quantity of the lines that are not struck off, per list. */
@RunWith(RobolectricTestRunner::class)
class TelriNexCounterFlowTest {

    /**
     * Sets the quantity and the stricken flag after construction, because the line is built from
     * the product alone.
     */
    private fun line(id: Long, quantity: Int, stricken: Boolean = false) =
        ProductListLine(Product2(webshopId = id, title = "Product $id")).apply {
            this.quantity = quantity
            isStricken = stricken
        }

    @Test
    fun eachListCountsTheQuantitiesOfItsOpenLines() = runBlocking {
        val list = MyList().apply { addLines(listOf(line(1, 2), line(2, 3), line(3, 4, stricken = true))) }
        // The first list counts 2 + 3 = 5, because the stricken line's 4 is left out. The empty
        // list counts 0, and there is one count per list, in emission order.
        assertEquals(listOf(5, 0), TelriNexCounterFlow(flowOf(list, MyList())).toList())
    }
}
