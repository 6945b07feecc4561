/*
 * Registers a ListMetaListener on a new MyList and counts its callbacks. Line updates report item
 * changes and the sort reports a meta change. The first test adds amounts to one product line and
 * removes it again, and the second sets a sort by key and store.
 */
package nl.ah.appie.listlogic.mylist

import app.checkout7.Product2
import app.list2.ListMetaListener
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My list: adding to a line adds up (at most 99, at zero it goes), and the sort with its store. */
@RunWith(RobolectricTestRunner::class)
class MyListTest {

    /**
     * Both tests share this product with webshop id 1.
     */
    private val milk = Product2(webshopId = 1L, title = "Milk")

    @Test
    fun amountsAddUpUpTo99AndALineAtZeroIsRemoved() {
        val list = MyList()
        var changes = 0
        list.registerOnListChangeListener(object : ListMetaListener {
            override fun onItemsChanged() { changes++ }
            override fun onMetaDataChanged() = Unit
        })

        // 60 here plus 50 from addLines comes to 110, which ends up as 99 on the line.
        list.updateLine(milk, "PRD", 60)
        list.addLines(listOf(ProductListLine(milk).apply { quantity = 50 }))
        assertEquals(99, list.getItemCount(milk))
        assertEquals(1, list.lineCount)

        list.setCrossedOff(list.getLine(milk)!!, true)
        // 99 minus 99 leaves 0, so the line is removed.
        list.updateLine(milk, "PRD", -99)
        assertNull(list.getLine("wi1"))
        assertEquals(0, list.itemCount)
        // Four item changes: updateLine, addLines, setCrossedOff and the second updateLine.
        assertEquals(4, changes)
    }

    @Test
    fun theSortIsReadWithItsStore() {
        val list = MyList()
        var metaChanges = 0
        list.registerOnListChangeListener(object : ListMetaListener {
            override fun onItemsChanged() = Unit
            override fun onMetaDataChanged() { metaChanges++ }
        })

        // The key "s" gives STORE_ORDER, and 1234 is kept as the sort's count.
        list.setSort("s", 1234)

        assertEquals(SortOrder.STORE_ORDER, list.sortParameters!!.type)
        assertEquals(1234, list.sortParameters!!.count)
        assertEquals(1, metaChanges)
        // A key the list does not know gives no sort parameters.
        list.activeSorting = "unknown"
        assertNull(list.sortParameters)
    }
}
