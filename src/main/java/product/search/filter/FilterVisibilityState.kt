/*
 * Merges the caller's filters with default visible filters and a search filter, both read once
 * from the saved state. Defaults are included only while a flag is set: toggling a default key,
 * matched lowercased, flips the flag, and hideDefaultFilters clears it.
 */
package product.search.filter

import androidx.lifecycle.SavedStateHandle

/**
 * @param savedStateHandle an instance of savedStateHandle that stores the default visible filters and the search filters
 * */
class FilterVisibilityState(savedStateHandle: SavedStateHandle) : FilterVisibility {

  private var defaultVisible = true
  private val defaultVisibleFilters = savedStateHandle.get<Map<String, List<String>>>("default_visible_filters") ?: emptyMap()
  private val searchFilter = savedStateHandle.get<Map<String, List<String>>>("searchFilter") ?: emptyMap()

  override fun toggleFilter(filter: String) {
    if (filter.lowercase() in defaultVisibleFilters) {
      defaultVisible = !defaultVisible
    }
  }

  override fun applyFilters(filterMap: LinkedHashMap<String, List<String>>): Map<String, List<String>> {
    // Later maps win on shared keys. Defaults {brand: [a]} plus filterMap {brand: [b]} give brand
    // [b], and searchFilter overrides both.
    return ((if (defaultVisible) defaultVisibleFilters + filterMap else filterMap) + searchFilter)
  }

  override fun hideDefaultFilters() {
    defaultVisible = false
  }
}
