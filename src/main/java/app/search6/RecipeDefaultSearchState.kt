/*
 * Holds the default recipe search screen state; with no arguments the top bar is a Default with an
 * empty title and every flag is false.
 */
package app.search6

data class RecipeDefaultSearchState(
    val topBarType: SearchTopBarType = SearchTopBarType.Default(),
    val isRecentSearchesVisible: Boolean = false,
    val isFilterBarAvailable: Boolean = false,
    val isSearchBarVisible: Boolean = false,
)
