/*
 * Holds a favorite list's description, item count and nested groups of product images, along with
 * a favorite-product flag and a nullable list item id.
 */
package app.favorites4

import app.image.ImageModel

data class FavoriteProductListDetailsModel(
    val id: String,
    val description: String,
    val itemCount: Int,
    val hasFavoriteProduct: Boolean,
    val productImages: List<List<ImageModel>>,
    val listItemIdOfFavoriteProduct: String?
)
