package app.search4

import filter.FilterGroup
import filter.QuickFilterViewData

/**
 * Orders [FilterGroup] instances so that groups of type [QuickFilterViewData] whose first filter
 * is not selected are placed after all other groups.
 */
class ItemOrderComparator : Comparator<FilterGroup> {
    /**
     * compareValues orders false before true, so groups for which the condition is false come
     * first; a stable sort keeps the original order within each side.
     */
    override fun compare(item1: FilterGroup, item2: FilterGroup): Int = compareValues(
        item1 is QuickFilterViewData && !item1.isFirstFilterSelected(),
        item2 is QuickFilterViewData && !item2.isFirstFilterSelected()
    )
}
