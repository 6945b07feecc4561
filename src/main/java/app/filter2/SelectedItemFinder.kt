/*
 * Returns the selected sort option, or null when none is selected. Without must-haves, it returns
 * a deselected copy whose display name is replaced by a help text resource.
 */
package app.filter2

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import filter.SortOptionViewData

fun List<SortOptionViewData>.selectDefaultItem(
  haveMustHaves: Boolean
): SortOptionViewData? {
  var selectedSort = find { it.isSelected }

  if (selectedSort == null) {
    return null
  }

  if (!haveMustHaves) {
    selectedSort = selectedSort.copy(
      isSelected = false,
      displayName = ResourceString(R.string.sortLabelTextHelp, null),
    )
  }

  return selectedSort
}
