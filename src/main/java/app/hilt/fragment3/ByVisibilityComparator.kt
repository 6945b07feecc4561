/*
 * Orders filter groups so visible ones come first; a group counts as hidden only if it is a quick
 * filter whose first filter is unselected.
 */
package app.hilt.fragment3

import filter.FilterGroup
import filter.QuickFilterViewData

private class ByVisibilityComparator : Comparator<FilterGroup> {

    override fun compare(o1: FilterGroup, o2: FilterGroup): Int {
        val o1Hidden = o1 is QuickFilterViewData && !o1.isFirstFilterSelected()
        val o2Hidden = o2 is QuickFilterViewData && !o2.isFirstFilterSelected()
        return compareValues(o1Hidden, o2Hidden)
    }
}
