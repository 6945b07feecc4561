/*
 * Declares the search analytics calls a screen makes, one for each of these: a filter applied,
 * filters opened, results shown, a suggestion clicked and empty results.
 */
package search.analytics

import app.action2.SearchType
import app.analytics.event.SearchEvent
import app.search2.SearchFilter
import app.search2.FilterGroup
import app.search2.SearchArgs
import app.search2.SearchOrigin

interface SearchAnalyticsTracker {
    fun trackFilterApplied(
        filter: SearchFilter,
        filterGroup: FilterGroup,
        searchArgs: SearchArgs,
        filterLocation: String,
        availableTaxonomies: List<SearchEvent.SearchFilter>
    )

    fun trackFiltersOpened(searchType: SearchType)
    /**
     * Takes one config object instead of separate arguments, so the call site gathers the
     * result-screen values first.
     */
    fun trackSearchResultsShown(searchAnalyticsResultScreenConfig: SearchAnalyticsResultScreenConfig)

    /**
     * activeFilters is passed on without change.
     */
    fun trackSuggestionClicked(
        suggestion: String,
        type: SearchType,
        availableTaxonomies: List<SearchEvent.SearchFilter>,
        activeFilters: Map<String, List<String>>,
        searchOrigin: SearchOrigin
    )

    /**
     * Gets only the search type; the tracked path is derived from it.
     */
    fun trackEmptyResultsShown(searchType: SearchType)
}
