/*
 * Builds the analytics parameters for a search event from a SearchArgs. Each private builder maps
 * one part of the search state. listOfNotNull drops the filters and sorting entries when they
 * would be empty, so the result holds three to five parameters in a fixed order.
 */
package app.search.mapping

import app.search.params.SearchFilterAmountParam
import app.search.params.SearchFilterTermParam
import app.search.params.SearchFilterTypeParam
import app.search.params.SearchFiltersParam
import app.search.params.SearchSortingParam
import app.search2.SearchArgs
import my.EventParam
import java.util.Locale

fun SearchArgs.toSearchFilters(): List<EventParam<*>> = listOfNotNull(
    searchFiltersParam(),
    searchSortingParam(),
    searchFilterAmountParam(),
    searchFilterTypeParam(),
    searchFilterTermParam(),
)

private fun SearchArgs.searchFiltersParam(): SearchFiltersParam? {
    // The flattened filter labels are comma-joined and then cut to 100 characters, so a long
    // selection can end in the middle of a label.
    val filters: String = SearchFiltersParam.SearchFiltersFlattener
        .flattenFilters(currentFilters = filtersWithIdToLabels, prefill = false)
        .joinToString(",") // Delimit filter labels with a comma
        .take(100)

    // Don't track an empty value
    return if (filters.isNotEmpty()) SearchFiltersParam(filters) else null
}

private fun SearchArgs.searchSortingParam(): SearchSortingParam? {
    // Avoid empty sorting names
    val sortName = sortingAnalyticsName.takeIf { !it.isNullOrBlank() }

    // The name is lowercased with the device's default locale, so the value sent can vary by
    // locale.
    return sortName?.let { SearchSortingParam(it.lowercase(Locale.getDefault())) }
}

private fun SearchArgs.searchFilterAmountParam() = SearchFilterAmountParam(searchResultAmount)

private fun SearchArgs.searchFilterTypeParam(): SearchFilterTypeParam {
    // Opt-ins are always reported as unavailable from here.
    val isOptInsAvailable = false

    return SearchFilterTypeParam.SearchFilterTypeFactory.fromSearchArgs(this, isOptInsAvailable)
}

private fun SearchArgs.searchFilterTermParam() = SearchFilterTermParam(searchTerm)
