/*
 * Puts a search query at the front of the stored recent-search list for one search type. Matches
 * that differ only in case are dropped, and the list is capped at 20 entries.
 */
package search

import app.search.api.SearchRepository
import app.search.recent.RecentSearchKey
import app.search.recent.RecentSearchRepository
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class SearchHistoryAdder(
    searchQueryRepository: RecentSearchRepository
) {
    val repository: SearchRepository = searchQueryRepository
    
    fun addQuery(query: String, searchType: RecentSearchKey) {
        // The field is typed as SearchRepository, so it is cast back to reach loadQueries,
        // preferences and json.
        val repo = repository as RecentSearchRepository
        val trimmedQuery = query.trim()
        // Empty or whitespace-only input leaves the history unchanged.
        if (trimmedQuery.isBlank()) return
        
        val currentHistory = repo.loadQueries(searchType).toMutableList()
        // Removes earlier entries equal to the query apart from case, so adding "milk" after
        // "Milk" leaves only "milk" at the front.
        currentHistory.removeAll { it.equals(trimmedQuery, ignoreCase = true) }
        
        // The new query goes first, followed by at most 19 older ones
        val updatedHistory = listOf(trimmedQuery) + currentHistory.take(19)
        
        // The whole list is written as JSON under the type's key, replacing the old value.
        repo.preferences.edit()
            .putString(searchType.key, repo.json.encodeToString(ListSerializer(String.serializer()), updatedHistory))
            .apply()
    }
}
