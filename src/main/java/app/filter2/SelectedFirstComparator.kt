/*
 * Orders selected filters before unselected ones, because the negated flag false sorts before
 * true. Each value is cast to FilterViewData.
 */
package app.filter2

import filter.FilterViewData
import java.util.Comparator

class SelectedFirstComparator<T> : Comparator<T> {

  override fun compare(o1: T, o2: T): Int {
    return (!(o1 as FilterViewData).isSelected).compareTo(!(o2 as FilterViewData).isSelected)
  }
}
