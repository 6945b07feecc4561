/*
 * Provides shared helpers: copyLines copies each line and returns an empty list for null input,
 * and two comparator instances are exposed as static fields.
 */
package app.list2

import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

object ListLineUtils {
    fun copyLines(lines: List<ListLine<out ListItem>>?): List<ListLine<out ListItem>> {
        return lines?.map { it.copy() } ?: emptyList()
    }

    @JvmField
    val positionTitleComparator: ListLineOrderComparator = ListLineOrderComparator()

    @JvmField
    val sortingComparator: SortingComparator = SortingComparator()
}
