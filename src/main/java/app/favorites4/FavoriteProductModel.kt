/*
 * Pairs a product with its optional quantity and its entry id within a list.
 */
package app.favorites4

import app.checkout7.Product2

data class FavoriteProductModel(
    val productModel: Product2,
    val quantity: Int?,
    val listItemId: String
)
