/*
 * Wraps one product detail repository in a plain holder whose property is named in the plural
 * form.
 */
package app.product.details3

import productdetail.ProductDetailRepository

class ProductDetailsRepositoryHolder(
    val productDetailsRepository: ProductDetailRepository,
)
