/*
 * Summarizes one favorite product list: its id, description, item count and nested lists of
 * product images.
 */
package nl.ah.appie.domaindata.almetia.data.api.dto

import androidx.annotation.Keep

import nl.ah.appie.dto.favorites.Image

@Keep
data class FavoriteProductListDetails(
    val id: String,
    val description: String,
    val itemCount: Int,
    val hasFavoriteProduct: Boolean,
    val productImages: List<List<Image>>,
    val listItemIdOfFavoriteProduct: String? = null
)
