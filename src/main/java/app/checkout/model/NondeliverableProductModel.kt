package app.checkout.model

import app.checkout7.Product

/**
 * Wraps a product that cannot be delivered.
 */
data class NondeliverableProductModel(
    val product: Product
)
