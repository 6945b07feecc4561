/*
 * Pairs one favorite entry's id with its product card and quantity.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class FavoriteItemResponse(
    val id: String,
    val product: ProductCard,
    val quantity: Int,
)
