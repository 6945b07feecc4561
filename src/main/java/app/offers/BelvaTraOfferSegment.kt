/*
 * Groups the products listed under one AlvoVanModel with that group's redeemable count.
 */
package app.offers

import app.checkout7.Product2
import bonus6.AlvoVanModel

data class BelvaTraOfferSegment(
    val alvoVan: AlvoVanModel,
    val products: List<Product2>,
    val redeemableCount: Int
)
