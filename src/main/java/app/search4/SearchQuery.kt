/*
 * Wraps a query string in one of two data classes, UserInput or InitialQuery.
 */
package app.search4

sealed class SearchQuery(queryString: String) {
    abstract val queryString: String

    data class UserInput(override val queryString: String) : SearchQuery(queryString)

    data class InitialQuery(override val queryString: String) : SearchQuery(queryString)
}
