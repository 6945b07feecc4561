/*
 * Describes the search event for tapping a previously searched suggestion. It packs the caller's
 * values into a search-info payload that uses the suggestion as both the entered and the searched
 * query.
 */
package app.search

import app.analytics.event.SearchEvent
import app.analytics.event.SearchInfo
import app.search.mapping.toSearchType
import app.search2.SearchOrigin
import app.action2.SearchType

class PreviouslySearchedClickEvent(
    suggestion: String,
    type: SearchType,
    availableTaxonomies: List<SearchEvent.SearchFilter>,
    activeFilters: Map<String, List<String>>,
    searchId: String?,
    numberOfSearchResults: Int,
    searchOrigin : SearchOrigin
) :  SearchEvent {

    override val action = SearchEvent.SearchAction.PREVIOUSLY_SEARCHED_CLICK

    /**
     * Sorting is always null and available suggestions are empty. The origin is converted with
     * toSearchType.
     */
    override val data = SearchInfo(
        enteredQuery = suggestion,
        searchedQuery = suggestion,
        searchType = type,
        numberOfSearchResults = numberOfSearchResults,
        activeFilters = activeFilters,
        sorting = null,
        origin = searchOrigin.toSearchType(),
        availableTaxonomies = availableTaxonomies,
        availableSuggestions = emptyList(),
        searchId = searchId
    )
}
