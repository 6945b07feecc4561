/*
 * Summarizes a favorites list: its count, grouped images, whether it holds the product, and that
 * item's optional id.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class FavoriteProductListDetails(
    val id: String,
    val description: String,
    val itemCount: Int,
    val hasFavoriteProduct: Boolean,
    val productImages: List<List<Image>>,
    val listItemIdOfFavoriteProduct: String? = null,
)
