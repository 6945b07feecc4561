/*
 * Orders filter groups so that non-quick-filter groups and quick filters whose first filter is
 * selected (both false) sort before quick filters with it unselected (true).
 */
package app.productlist2

import filter.FilterGroup
import filter.QuickFilterViewData

internal class ProductAvailabilityComparator : Comparator<FilterGroup> {

  override fun compare(first: FilterGroup, second: FilterGroup): Int {
    val first = (first as? QuickFilterViewData)?.isFirstFilterSelected()?.not() ?: false
    val second = (second as? QuickFilterViewData)?.isFirstFilterSelected()?.not() ?: false

    return first.compareTo(second)
  }
}
