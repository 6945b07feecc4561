/*
 * Describes one search as a Gson-serializable record keyed by the search-prefixed names in
 * SerializedName.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName

/**
 * Defaults let Kotlin callers supply only searchedQuery, type and origin; taxonomy-node keys are
 * Longs, which Gson writes as JSON object keys in string form.
 */
data class SearchInfoV3(
    @field:SerializedName("searchTerm")
    val enteredQuery: String? = null,
    @field:SerializedName("searchQuery")
    val searchedQuery: String,
    @field:SerializedName("searchResultAmount")
    val numberOfSearchResults: Int? = null,
    @field:SerializedName("searchTaxonomyNodes")
    val availableTaxonomyNodes: Map<Long, String>? = null,
    @field:SerializedName("searchType")
    val type: String,
    @field:SerializedName("searchOrigin")
    val origin: String,
    @field:SerializedName("searchFilters")
    val activeFilters: Map<String, List<String>>? = null,
    @field:SerializedName("searchSort")
    val sorting: String? = null,
    @field:SerializedName("searchSuggestions")
    val suggestions: SearchSuggestionsV3? = null,
    @field:SerializedName("searchId")
    val searchId: String? = null
)
