/*
 * Holds a shopping list's lines together with its sort name, store number and last sync time, and
 * hands every ShoppingList call to the wrapped LocalShoppingList. The sort name and store number
 * combine into sortParameters. setSort changes both and then notifies the list. copy and
 * mergeDetachedCopy move lines and metadata between a detached copy and this list.
 */
package nl.ah.appie.listlogic.mylist

import androidx.annotation.Keep
import java.util.concurrent.CopyOnWriteArrayList
import app.list2.LocalShoppingList
import app.list2.ShoppingList
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine
import app.mylist.store.TypedListRef

@Keep
data class MyList @JvmOverloads constructor(
    private val listOfLines: LocalShoppingList = LocalShoppingList(),
    var activeSorting: String? = null,
    var storeNumber: Int = 0,
    var syncDateMillis: Long = 0L
) : ShoppingList by listOfLines {

    // Matches the active sorting case-insensitively against the known sort orders.
    val sortParameters: TypedListRef?
        get() = activeSorting?.let { currentSort ->
            SortOrder.values().firstOrNull { order ->
                order.sortName.equals(currentSort, ignoreCase = true)
            }
        }?.let {
            // For example, activeSorting "s" with storeNumber 1234 gives STORE_ORDER with count
            // 1234; a null or unmatched sort gives null.
            TypedListRef(
                type = it,
                count = storeNumber
            )
        }

    fun setLines(value: List<ListLine<out ListItem>>) {
        // Hands over a CopyOnWriteArrayList copy of the given lines, so later changes to the
        // caller's list do not reach this one.
        synchronized(listOfLines) {
            listOfLines.setLines(
                CopyOnWriteArrayList(value),
                true
            )
        }
    }

    /**
     * Both values are set before the listener is told, so it sees the new sort and store together.
     */
    override fun setSort(activeSorting: String?, storeNumber: Int) {
        this.activeSorting = activeSorting
        this.storeNumber = storeNumber
        listOfLines.notifyBeforeChange()
    }

    /**
     * The copy's metadata overwrites this list's, and its lines replace this list's.
     */
    fun mergeDetachedCopy(copy: MyList) {
        syncDateMillis = copy.syncDateMillis
        activeSorting = copy.activeSorting
        storeNumber = copy.storeNumber
        listOfLines.replaceWith(copy.listOfLines)
    }

    fun contains(shoppable: ListItem): Boolean =
        listOfLines.containsShoppable(shoppable)

    fun delete(lines: List<ListLine<out ListItem>>): Boolean =
        listOfLines.removeLines(lines)

    fun getLine(shoppableId: String): ListLine<out ListItem>? =
        listOfLines.findLineById(shoppableId)

    override fun getLine(shoppable: ListItem?): ListLine<out ListItem>? =
        listOfLines.getLine(shoppable)

    /**
     * Builds a separate MyList around a copy of the lines, which mergeDetachedCopy can later fold
     * back into this list.
     */
    override fun copy(): MyList =
        MyList(
            listOfLines = listOfLines.copy(),
            activeSorting = activeSorting,
            storeNumber = storeNumber,
            syncDateMillis = syncDateMillis
        )
}
