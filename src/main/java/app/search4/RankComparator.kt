package app.search4

import filter.FilterViewData

/**
 * Ranks filters which are selected before filters that are not selected.
 */
class RankComparator : Comparator<FilterViewData> {
    /**
     * Arguments are swapped, so true sorts before false and selected filters lead.
     */
    override fun compare(filter1: FilterViewData, filter2: FilterViewData): Int =
        compareValues(filter2.isSelected, filter1.isSelected)
}
