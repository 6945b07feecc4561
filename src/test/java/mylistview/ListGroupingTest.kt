/*
 * Calls groupLines on three product lines, two in Fruit and one in Dairy, with a row factory that
 * renders each line as a HeaderItem titled "row <id>". Headers and rows can then be read from one
 * list of titles.
 */
package mylistview

import app.checkout7.Product2
import app.label.text.RawString
import app.listing.ListItem
import app.mylist.store.TypedListRef
import nl.ah.appie.dto.shoppinglist.ListItemSorting
import nl.ah.appie.listlogic.mylist.SortOrder
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.HeaderItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The my list's rows: a sorted list gets a header before each category, a manual list none. */
class ListGroupingTest {

    private fun line(id: Int, category: String) =
        ProductListLine(Product2(webshopId = id.toLong())).apply { sorting = ListItemSorting(id, category) } as ListLine<ListItem>

    private val lines = listOf(line(1, "Fruit"), line(2, "Fruit"), line(3, "Dairy"))
    private val row = { l: ListLine<ListItem> -> HeaderItem(RawString("row ${(l.shoppable as Product2).webshopId}"), false) }

    @Test
    fun sortedListGetsCategoryHeaders() {
        val items = lines.groupLines(TypedListRef(SortOrder.DEPARTMENT, 3), true, row)
        val titles = items.map { ((it as HeaderItem).title as RawString).string }
        // Categories keep the order of the lines rather than going alphabetical (which would put
        // Dairy first), with a header at each category change.
        assertEquals(listOf("Fruit", "row 1", "row 2", "Dairy", "row 3"), titles)
        // The boolean passed to groupLines sets isCompactMode on the headers it creates.
        assertEquals(true, (items[0] as HeaderItem).isCompactMode)
    }

    @Test
    fun manualListKeepsLinesWithoutHeaders() {
        val items = lines.groupLines(TypedListRef(SortOrder.MANUAL, 3), false, row)
        // Three rows and no headers: one row per line.
        assertEquals(3, items.size)
    }
}
