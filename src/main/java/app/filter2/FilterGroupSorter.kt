/*
 * Returns a copy of the groups in which only the group whose id matches filterGroupId has its
 * filters reordered, selected ones first; all other groups are returned unchanged.
 */
package app.filter2

import filter.FilterGroup
import filter.FilterViewData

fun List<FilterGroup>.sortFilters(filterGroupId: String): List<FilterGroup> {
  return map { group ->
    if (group.id == filterGroupId) {
      val selectedFirst = SelectedFirstComparator<FilterViewData>()

      group.copy(filters = group.filters.sortedWith(comparator = selectedFirst))
    } else {
      group
    }
  }
}
