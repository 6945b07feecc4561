/*
 * Turns a sorted list of lines into one flat list of adapter rows, where each header is directly
 * followed by the lines that share it.
 */
package telrinex

import app.listing.ListItem
import app.ui.listitems.LegacySectionHeader
import nl.ah.appie.listlogic.mylist.SortOrder
import nl.ah.appie.model.list.ListLine
import sorting.ListSortParameters
import sorting.isGroupedSorting

// Puts each category (or the manual section) under its own header; ungrouped lines follow without one.
fun List<ListLine<out ListItem>>.groupLines(sortParameters: ListSortParameters?): List<Any> {
    // Without grouped sorting the lines come back unchanged and in the same order, with no
    // headers.
    if (!isGroupedSorting(sortParameters)) return this

    // LinkedHashMap keeps headers in the order their first line appears, so the incoming sort
    // decides section order. Lines whose headers are equal by equals share one entry, so two lines
    // with the same category land in one section.
    val groups = LinkedHashMap<LegacySectionHeader?, MutableList<Any>>()
    for (line in this) {
        val category = line.sorting.categoryLabel
        val header = when {
            !category.isNullOrEmpty() -> LegacySectionHeader(line.sorting.categoryLabel, null)
            // A blank or missing category gets one shared fixed header, unless the sort is manual;
            // then such lines get the null key and therefore no header.
            sortParameters?.sortType != SortOrder.MANUAL -> LegacySectionHeader(null, 2131953311)
            else -> null
        }
        groups.getOrPut(header) { mutableListOf() }.add(line)
    }

    val result = mutableListOf<Any>()
    for ((header, items) in groups) {
        if (header != null) {
            result.addAll(listOf(header) + items)
        } else {
            result.addAll(items)
        }
    }

    return result
}
