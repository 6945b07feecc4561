package filter

sealed class SearchQuery(queryString: String) {
    abstract val queryString: String
    /**
     * True for any non-empty text, including a query made only of spaces.
     */
    val hasQuery: Boolean
        get() = queryString.isNotEmpty()

    /** The query's text. */
    val query: String
        get() = queryString

    /** The query's text, as a search of another kind (the recipes) takes it. */
    val text: String
        get() = queryString

    data class InitialQuery(
        override val queryString: String,
    ) : SearchQuery(queryString)

    data class UserInput(
        override val queryString: String,
        val isSubmitted: Boolean,
        /** Whether filters, sorting or the cart changed the results since the query was typed. */
        val filtersDirty: Boolean = false,
    ) : SearchQuery(queryString)
}
