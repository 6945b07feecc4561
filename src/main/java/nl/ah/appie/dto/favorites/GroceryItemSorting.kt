/*
 * Wraps the position value that orders an item within a list.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class GroceryItemSorting(val position: Int)
