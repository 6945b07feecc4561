/*
 * Carries one search as the event records it (typed and searched query, result count, filters,
 * sort) and converts it to the V3 search shape.
 */
package analytics.serveranalytics.dto.event

import analytics.events2.SearchInfoV3
import analytics.events2.SearchSuggestionsV3

/**
 * Only searchedQuery, searchType and origin are required; the rest default to null.
 */
data class SearchInfo(
    val enteredQuery: String? = null,
    val searchedQuery: String,
    val resultAmount: Int? = null,
    val taxonomyNodes: Map<Long, String>? = null,
    val searchType: String,
    val origin: String,
    val filters: Map<String, List<String>>? = null,
    val sort: String? = null,
    val suggestions: SearchSuggestionsV3? = null,
    val searchId: String? = null,
) {
    /**
     * Renames resultAmount, taxonomyNodes, filters and sort for V3; nulls pass through unchanged.
     */
    fun toV3(): SearchInfoV3 = SearchInfoV3(
        enteredQuery = enteredQuery,
        searchedQuery = searchedQuery,
        numberOfSearchResults = resultAmount,
        availableTaxonomyNodes = taxonomyNodes,
        type = searchType,
        origin = origin,
        activeFilters = filters,
        sorting = sort,
        suggestions = suggestions,
        searchId = searchId,
    )
}
