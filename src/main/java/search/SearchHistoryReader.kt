/*
 * Returns the recent queries stored for a search type; both public methods give the same list from
 * loadQueries.
 */
package search

import app.search.api.SearchRepository
import app.search.recent.RecentSearchKey
import app.search.recent.RecentSearchRepository

class SearchHistoryReader(
    searchQueryRepository: RecentSearchRepository
){
    val repository: SearchRepository = searchQueryRepository
    /**
     * The field is cast back to RecentSearchRepository to reach loadQueries.
     */
    fun loadHistory(searchType: RecentSearchKey): List<String> =
        (repository as RecentSearchRepository).loadQueries(searchType)

    /** The recent queries of [searchType], newest first ([loadHistory]). */
    fun getRecentSearchQueries(searchType: RecentSearchKey): List<String> = loadHistory(searchType)
}
