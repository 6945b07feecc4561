/*
 * One grocery list entry from the API: a count, a crossed-off flag, sorting data, and an optional
 * free-text description or product.
 */
package nl.ah.appie.domaindata.sharedlist.data.api.dto

import androidx.annotation.Keep
import nl.ah.appie.dto.favorites.GroceryItemSorting
import nl.ah.appie.dto.favorites.ProductCard

@Keep
data class GroceryItem(
    val quantity: Int,
    val crossedOff: Boolean,
    val sorting: GroceryItemSorting,
    val description: String? = null,
    val product: ProductCard? = null,
)
