/*
 * The outcome of a request: success, or an ApiError with an optional server-supplied reason.
 */
package store.search

import app.util.result.ApiError

sealed interface SearchResult {
    data object Success : SearchResult
    data class Error(
        val error: ApiError,
        val errorReason: String?
    ) : SearchResult
}
