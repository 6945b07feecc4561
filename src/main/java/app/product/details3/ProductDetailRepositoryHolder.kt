/*
 * Holds a single product detail repository so it can be passed along as one value; the class adds
 * no behaviour of its own.
 */
package app.product.details3

import productdetail.ProductDetailRepository

class ProductDetailRepositoryHolder(
    val productDetailRepository: ProductDetailRepository,
)
