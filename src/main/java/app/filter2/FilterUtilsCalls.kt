package app.filter2

import filter.FilterGroup
import filter.FilterViewData

/** The filter helpers under the object the bought-before state calls them through. */
object FilterUtils {
    /** The selected filters of [filters], one per value and group. */
    fun selectedFilters(filters: List<FilterGroup>): List<FilterViewData> = filters.selectedFilters()

    /** The selected filters' values by group id. */
    fun toFilterMap(filters: List<FilterViewData>): Map<String, List<String>> = filters.mapGroupIdToValues()

    /** The selected filters' values by group label. */
    fun toFilterOptionMap(filters: List<FilterViewData>): Map<String, List<String>> = filters.mapGroupLabelToValues()
}
