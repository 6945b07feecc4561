/*
 * Holds one filter option: its type string, raw value, label and item count.
 */
package app.search2

data class SearchFilter(
    val type: String,
    val rawValue: String,
    val label: String,
    val itemCount : Int
)
