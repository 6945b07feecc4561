/*
 * Bundles what trackSearchResultsShown needs to build a search results event, including whether
 * filters were pre-filled.
 */
package search.analytics

import app.analytics.event.SearchEvent
import app.search2.SearchArgs

data class SearchAnalyticsResultScreenConfig(
    val hasPreFilledFilters: Boolean,
    val searchArgs: SearchArgs,
    val availableTaxonomies: List<SearchEvent.SearchFilter>,
    val availableSuggestions: List<String>,
)
