/*
 * Deletes every match of a query, ignoring case, from one search type's stored recent-search list,
 * then writes the rest back as JSON.
 */
package search

import app.search.api.SearchRepository
import app.search.recent.RecentSearchKey
import app.search.recent.RecentSearchRepository
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class SearchHistoryRemover(
    searchQueryRepository: RecentSearchRepository
) {
    val repository: SearchRepository = searchQueryRepository
    
    fun removeQuery(query: String, searchType: RecentSearchKey) {
        val repo = repository as RecentSearchRepository
        val trimmedQuery = query.trim()
        // Blank input returns before anything is read or written.
        if (trimmedQuery.isBlank()) return
        
        val currentHistory = repo.loadQueries(searchType).toMutableList()
        currentHistory.removeAll { it.equals(trimmedQuery, ignoreCase = true) }
        
        // Also keeps only the first 19 entries, so a 20-entry list with no match loses its last
        // entry.
        val limitedHistory = currentHistory.take(19)
        repo.preferences.edit().putString(searchType.key, repo.json.encodeToString(ListSerializer(String.serializer()), limitedHistory)).apply()
    }
}
