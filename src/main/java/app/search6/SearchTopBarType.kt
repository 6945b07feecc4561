/*
 * Defines top bar modes for search: a titled Default bar, empty and not highlighted unless set, or
 * the SearchBar.
 */
package app.search6

sealed class SearchTopBarType {

    data class Default(
        val title: String = "",
        val hasHighlightedTitle: Boolean = false,
    ) : SearchTopBarType()

    data object SearchBar : SearchTopBarType()
}
