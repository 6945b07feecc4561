/*
 * Builds the analytics event recorded when a search filter is clicked. It takes the filter, its
 * group, the current search arguments and the screen name, and captures the click time, a
 * parameter list and a search-info payload when the object is constructed. It reports as both a
 * generic analytics event and a search event with a filter-add action.
 */
package app.search

import my.AnalyticsEvent2
import my.AnalyticsEvent2.Clock2.now2 as now
import my.EventName
import app.analytics.event.SearchEvent
import app.analytics.event.SearchInfo
import app.search.mapping.toSearchType
import app.search2.FilterGroup
import app.search2.SearchArgs
import app.search2.SearchFilter
import app.search.params.FilterCategoryParam
import app.search.params.FilterLocationParam
import app.search.params.FilterNameParam
import app.search.params.SearchFilterTermParam

class FilterClickEvent(
    filter: SearchFilter,
    filterGroup: FilterGroup,
    searchArgs: SearchArgs,
    screenName: String,
    availableTaxonomies: List<SearchEvent.SearchFilter>
) : AnalyticsEvent2, SearchEvent {

    override val name = EventName.FILTER_CLICK

    override val timestamp = now()

    /**
     * The search-term parameter is added only when the user-entered term is non-null and not
     * blank. listOfNotNull drops it otherwise, so the list holds three or four entries.
     */
    override val params = listOfNotNull(
        FilterLocationParam("${screenName}"),
        FilterNameParam(filter.label),
        FilterCategoryParam(filterGroup.title),
        searchArgs.userEnteredSearchTerm?.ifBlank { null }?.let { SearchFilterTermParam(it)
        })
    override val action = SearchEvent.SearchAction.FILTER_ADD
    /**
     * The result count is fixed at zero and suggestions are empty. Active filters use the
     * id-to-label map.
     */
    override val data = SearchInfo(
        enteredQuery = searchArgs.userEnteredSearchTerm,
        searchedQuery = searchArgs.searchTerm,
        searchType = searchArgs.searchType,
        numberOfSearchResults = 0,
        activeFilters = searchArgs.filtersWithIdToLabels,
        sorting = null,
        origin = searchArgs.searchOrigin.toSearchType(),
        availableTaxonomies = availableTaxonomies,
        availableSuggestions = emptyList(),
        searchId = searchArgs.searchId
    )
}
