/*
 * Pairs a product with a missing bonus offer quantity and count.
 */
package app.checkout.model

import app.checkout7.Product2

data class MissingBonusModel(
    val product: Product2,
    val missingBonusOfferQuantity: Int,
    val count: Int
)
