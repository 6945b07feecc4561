/*
 * Toggles one filter's selection across a list of groups and returns new group copies without
 * changing the input. The owning group is found by filter value and group id, and its
 * isMultiSelect flag decides how the toggle is applied. In multi-select groups only the matching
 * filter flips. In single-select groups the group's existing selection is cleared first.
 */
package app.filter2

import filter.FilterGroup
import filter.FilterViewData

fun List<FilterGroup>.updateFilterSelection(
  filterName: String, filterId: String
): List<FilterGroup> {

  // If no group holds a filter with this value and group id, the original list is returned as is.
  val group = firstOrNull { group ->
    group.filters.any { filter ->
      filter.rawValue == filterName && filter.groupId == filterId
    }
  } ?: return this

  val toggleFilter = group.isMultiSelect

  val item = group.filters.first { it.rawValue == filterName }
  val toggleSelected = !item.isSelected

  return if (toggleFilter) {
    // Multi-select: only the matching filter changes, other selections are kept.
    map { filterGroup ->
      filterGroup.copy(filters = filterGroup.filters.map { filter ->
        if (group.id == filter.groupId && filter.rawValue == item.rawValue) {
          filter.copy(isSelected = toggleSelected)
        } else {
          filter
        }
      })
    }
  } else {
    // Single-select: the group's current selection is cleared before toggling the matching filter.
    map { filterGroup ->
      if (filterGroup.id == group.id) {
        // The isSelected check comes first. Tapping the selected filter therefore just clears it,
        // while tapping filter B when A is selected clears A and selects B.
        filterGroup.copy(filters = filterGroup.filters.map { filter ->
          if (filter.isSelected) {
            filter.copy(isSelected = false)
          } else if (filter.rawValue == item.rawValue) {
            filter.copy(isSelected = toggleSelected)
          } else {
            filter
          }
        })
      } else {
        filterGroup
      }
    }
  }
}
