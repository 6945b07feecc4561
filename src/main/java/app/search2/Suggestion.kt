/*
 * Pairs a suggestion's display title with the query it came from.
 */
package app.search2

data class Suggestion(
    val title: String,
    val originalQuery: String
)
