/*
 * Holds a recent-search repository, exposed only as SearchRepository.
 */
package search

import app.search.api.SearchRepository
import app.search.recent.RecentSearchRepository

class SearchQueryHolder(
    searchQueryRepository: RecentSearchRepository
) {
    val repository: SearchRepository = searchQueryRepository
}
