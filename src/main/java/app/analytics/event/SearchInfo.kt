/*
 * Holds the details of one search as immutable values with value equality. equals compares all ten
 * properties in order, hashCode folds the same ten with the multiplier 31, and toString prints
 * each of them, so two instances built from identical inputs compare and hash alike.
 */
package app.analytics.event

import app.action2.SearchType

class SearchInfo(
    val enteredQuery: String?,
    val searchedQuery: String,
    val searchType: SearchType,
    val numberOfSearchResults: Int,
    val activeFilters: Map<String, List<String>>,
    val sorting: SearchEvent.SearchSort?,
    val origin: SearchEvent.SearchScope?,
    val availableTaxonomies: List<SearchEvent.SearchFilter>,
    val availableSuggestions: List<String>,
    val searchId: String?
) {
    /**
     * Lists and maps compare by content, so two infos with equal filter maps and taxonomy lists
     * are equal even when they are different collection instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchInfo) return false

        if (enteredQuery != other.enteredQuery) return false
        if (searchedQuery != other.searchedQuery) return false
        if (searchType != other.searchType) return false
        if (numberOfSearchResults != other.numberOfSearchResults) return false
        if (activeFilters != other.activeFilters) return false
        if (sorting != other.sorting) return false
        if (origin != other.origin) return false
        if (availableTaxonomies != other.availableTaxonomies) return false
        if (availableSuggestions != other.availableSuggestions) return false
        if (searchId != other.searchId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null property adds 0, so null and an object whose hash is 0 fold identically; equal
        // objects still hash equally because every compared field is mixed in.
        var result = enteredQuery?.hashCode() ?: 0
        result = 31 * result + searchedQuery.hashCode()
        result = 31 * result + searchType.hashCode()
        // The Int count is added as its own value, e.g. a running result of 5 and 12 results give
        // 31*5+12 = 167; larger values wrap silently as Int arithmetic does.
        result = 31 * result + numberOfSearchResults
        result = 31 * result + activeFilters.hashCode()
        result = 31 * result + (sorting?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + availableTaxonomies.hashCode()
        result = 31 * result + availableSuggestions.hashCode()
        result = 31 * result + (searchId?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "SearchInfo(enteredQuery=$enteredQuery, searchedQuery=$searchedQuery, searchType=$searchType, numberOfSearchResults=$numberOfSearchResults, activeFilters=$activeFilters, sorting=$sorting, origin=$origin, availableTaxonomies=$availableTaxonomies, availableSuggestions=$availableSuggestions, searchId=$searchId)"
}
