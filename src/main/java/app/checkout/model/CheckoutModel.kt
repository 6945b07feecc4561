/*
 * Groups the checkout's missing bonuses, undeliverable products, recommended offers and samples.
 */
package app.checkout.model

import app.checkout7.Product2

data class CheckoutModel(
    val missingBonuses: List<MissingBonusModel>,
    val nonDeliverables: List<NondeliverableProductModel>,
    val recommendedOffers: List<Product2>,
    val samples: List<SampleModel>
)
