/*
 * Saves and reads one optional sort option string.
 */
package pbo

interface SortOptionStorage {
    fun saveSortOption(sortOption: String?)
    fun getSortOption(): String?
}
