package nl.ah.appie.listlogic.mylist.persistence.v1

import androidx.annotation.Keep
import java.util.ArrayList
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine

/**
 * Class for [MyList] object
 * Used for serialization and de-serialization only
 */
@Keep
internal class MyListDataV1 {
    @JvmField
    internal var activeSorting: String? = null
    @JvmField
    internal var dateLastSyncedMillis: Long? = null
    @JvmField
    internal var storeNumber: Long? = null
    private val lines: ArrayList<ListLineDataV1> = ArrayList()

    /**
     * Add new line of type ListLineDataV1 from ListLine
     *
     * @param line of type ListLine
     */
    fun add(line: ListLine<*>) {
        // Lines of any other type are silently dropped, so they never survive a save and restore.
        when (line) {
            is ProductListLine -> lines.add(ProductListLineDataV1.fromProductLine(line))
            is IngredientListLine -> lines.add(IngredientListLineDataV1.fromIngredientLine(line))
            is TextListLine -> lines.add(TextListLineDataV1.fromTextLine(line))
            else -> { /* Other line types are not stored */
            }
        }
    }

    /**
     * Creates a MyList object from ListLine of type MyListData
     *
     * @return new instance of the MyList
     */
    fun toMyList(): MyList {
        // A missing sync time throws here, while a missing store number falls back to 0.
        val result = MyList(
            timeStampMillis = dateLastSyncedMillis!!,
            activeSorting = activeSorting,
            storeNumber = storeNumber ?: 0
        )
        // Lines whose conversion returns null are skipped rather than failing the whole list.
        val list = lines.mapNotNull { it.toListLine() }
        result.setLines(list)
        return result
    }

    companion object {
        /**
         * Version value for all MyListV1Data
         */
        const val DTO_VERSION = "1"
    }
}
