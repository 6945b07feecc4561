/*
 * Holds string-keyed filter value lists and an optional sort for a previously-bought deep link.
 */
package app.search2

data class PreviouslyBoughtDeeplinkData(
    val filters: Map<String, List<String>>,
    val sortOption: PreviouslyBoughtSortOption?
)
