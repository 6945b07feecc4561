package product.search.filter

/**
 * @desc: Captures the behavior of how default visible filters are applied in search.
 * */
interface FilterVisibility {
  /**
   * @param filter the filter that was selected or toggled
   * */
  fun toggleFilter(filter: String)

  /**
   * Applies filters to the search based on default selected ones
   * @param filterMap the currently selected search filters
   *
   * @return a map of selected filters
   * */
  fun applyFilters(filterMap: LinkedHashMap<String, List<String>>): Map<String, List<String>>

  /**
   * The filters to search with: [filterMap] with the default ones applied ([applyFilters]).
   * */
  fun getFilterMap(filterMap: LinkedHashMap<String, List<String>>): Map<String, List<String>> = applyFilters(filterMap)

  /**
   * Turns the default filters off regardless of the current toggle state.
   */
  fun hideDefaultFilters()
}
