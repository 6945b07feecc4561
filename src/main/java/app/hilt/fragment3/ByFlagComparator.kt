/*
 * Orders filter entries so that selected ones come before unselected ones.
 */
package app.hilt.fragment3

import filter.FilterViewData

private class ByFlagComparator : Comparator<FilterViewData> {

    override fun compare(o1: FilterViewData, o2: FilterViewData): Int {
        return compareValues(!o1.isSelected, !o2.isSelected)
    }
}
