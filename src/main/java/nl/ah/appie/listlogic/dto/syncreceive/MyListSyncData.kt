/*
 * Holds received sync content for a list and converts it into a MyList, carrying over sorting,
 * store number, sync time and lines.
 */
package nl.ah.appie.listlogic.dto.syncreceive

import androidx.annotation.Keep
import listdata.QuantifiedListLineData
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ListLine

/**
 * Content wrapper for MyList
 */
@Keep
data class MyListSyncData(

    val activeSorting: String? = null,

    val dateLastSyncedMillis: Long? = null,

    val items: List<ListLine<out QuantifiedListLineData>> = listOf(),

    val description: String? = null,

    val storeNumber: Long? = null
) {
    fun toMyList(): MyList {
        // A null sync time throws NullPointerException here.
        val syncDate = dateLastSyncedMillis!!

        val sorting = activeSorting

        // A missing store number becomes 0L.
        val storeId = this.storeNumber ?: 0L

        return MyList(
            activeSorting = sorting,
            storeNumber = storeId,
            syncDateMillis = syncDate
        ).apply {
            // The identity map passes a new list to setLines rather than items itself.
            setLines(items.map { it })
        }
    }
}
