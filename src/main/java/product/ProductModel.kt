package product

/**
 * A product as the dont-forget lane's ignore tracker knows it: by its product id.
 */
data class ProductModel(val productId: Long)
