package filter

sealed class SearchQuery(queryString: String) {
    abstract val queryString: String
    /**
     * True for any non-empty text, including a query made only of spaces.
     */
    val hasQuery: Boolean
        get() = queryString.isNotEmpty()

    data class InitialQuery(
        override val queryString: String,
    ) : SearchQuery(queryString)

    data class UserInput(
        override val queryString: String,
        val isSubmitted: Boolean,
    ) : SearchQuery(queryString)
}
