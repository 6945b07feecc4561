/*
 * Rows of a recent-searches list: either a term with its text or a header section.
 */
package filter

sealed interface RecentSearchTerms {
    data class RecentSearchTerm(val text: String) : RecentSearchTerms {
        /** The term's text. */
        val term: String get() = text
    }
    data object RecentSearchTermHeaderSection : RecentSearchTerms

}
