package model

import app.checkout7.Product2

/** A product as its detail page loads it, with whether the member marked it favourite. */
data class DetailProduct(val product: Product2, val isFavorite: Boolean)

/**
 * A loaded product detail: the product, its description entries as delivered, and the description
 * as shown (set by the view model from the entries).
 */
data class ProductDetail(
    val product: DetailProduct,
    val descriptionData: DescriptionData,
    val description: ProductDescription? = null
)
