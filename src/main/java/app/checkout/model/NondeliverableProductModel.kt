/*
 * Holds one product, listed in CheckoutModel under nonDeliverables.
 */
package app.checkout.model

import app.checkout7.Product2

data class NondeliverableProductModel(
    val product: Product2
)
