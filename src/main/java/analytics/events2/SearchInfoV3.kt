package analytics.events2

import jd.b_2

/**
 * enteredQuery is what the user typed and searchedQuery what was actually searched; they can
 * differ. Taxonomy nodes map a numeric node id to its label, filters map a filter name to its
 * selected values.
 */
data class SearchInfoV3(
    @field:b_2("searchTerm")
    val enteredQuery: String?,
    @field:b_2("searchQuery")
    val searchedQuery: String,
    @field:b_2("searchResultAmount")
    val numberOfSearchResults: Int?,
    @field:b_2("searchTaxonomyNodes")
    val availableTaxonomyNodes: Map<Long, String>?,
    @field:b_2("searchType")
    val type: String,
    @field:b_2("searchOrigin")
    val origin: String,
    @field:b_2("searchFilters")
    val activeFilters: Map<String, List<String>>?,
    @field:b_2("searchSort")
    val sorting: String?,
    @field:b_2("searchSuggestions")
    val suggestions: SearchSuggestionsV3?,
    @field:b_2("searchId")
    val searchId: String?
)
