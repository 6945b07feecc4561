/*
 * Holds one favorite list entry: its id, product card and quantity.
 */
package nl.ah.appie.domaindata.almetia.data.api.dto

import androidx.annotation.Keep

import nl.ah.appie.dto.favorites.ProductCard

@Keep
data class FavoriteItemResponse(
    val id: String,
    val product: ProductCard,
    val quantity: Int
)
