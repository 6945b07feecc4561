/*
 * One list entry with its quantity, crossed-off state and sort position, plus an optional
 * description or product card.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class GroceryItem(
    val quantity: Int,
    val crossedOff: Boolean,
    val sorting: GroceryItemSorting,
    val description: String? = null,
    val product: ProductCard? = null
)
