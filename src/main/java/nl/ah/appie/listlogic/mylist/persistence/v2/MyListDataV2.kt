/*
 * Holds a shopping list in its version 2 stored form. add converts each domain line into its
 * stored data class, and toMyList rebuilds a MyList from the stored fields and lines.
 */
package nl.ah.appie.listlogic.mylist.persistence.v2

import androidx.annotation.Keep
import app.list.mapping.toListLine2
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine

@Keep
internal class MyListDataV2 {

    companion object {
        const val DTO_VERSION = "2"
    }

    var activeSorting: String? = null
    var storeNumber: Int? = null
    var dateLastSyncedMillis: Long? = null
    /**
     * Keeps lines in the order add was called, and toMyList hands them on in that order.
     */
    private val lines = arrayListOf<ListLineDataV2>()

    /**
     * A line of any other ListLine subtype matches no branch and is not stored.
     */
    fun add(line: ListLine<*>) {
        when (line) {
            is ProductListLine -> {
                this.lines.add(ProductListLineDataV2.fromProductListLine(line))
            }
            is TextListLine -> {
                this.lines.add(TextListLineDataV2.fromListLine(line))
            }
            is IngredientListLine -> {
                this.lines.add(IngredientListLineDataV2.fromListLine(line))
            }
        }
    }

    /**
     * dateLastSyncedMillis must be set first, because !! throws NullPointerException when it is
     * null. A missing storeNumber becomes 0, and lines whose toListLine2 gives null are dropped.
     */
    fun toMyList(): MyList =
        MyList(
            activeSorting = activeSorting,
            storeNumber = storeNumber ?: 0,
            syncDateMillis = dateLastSyncedMillis!!
        ).also { myList ->
            myList.setLines(lines.mapNotNull { it.toListLine2() })
        }
}
