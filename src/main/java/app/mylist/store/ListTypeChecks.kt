/*
 * Returns true only for a non-null reference whose sort order isn't MANUAL.
 */
package app.mylist.store

import nl.ah.appie.listlogic.mylist.SortOrder

object ListTypeChecks {
    fun isNonManual(listRef: TypedListRef?): Boolean {
        val attr = listRef?.type
        return attr != null && attr != SortOrder.MANUAL
    }
}
