/*
 * Wraps a Product2 as a BelvaTraItem with its activation status and redeemable count.
 */
package app.offers

import app.checkout7.Product2
import app.offers.BelvaTraItem.ActivationStatus

data class ProductBelvaTraOfferModel(
    val product: Product2,
    val activationStatus: ActivationStatus,
    val redeemableCount: Int
) : BelvaTraItem {
    /**
     * True only for the Redeemed status; every other status reads as not redeemed.
     */
    override val isRedeemed: Boolean
        get() = activationStatus == ActivationStatus.Redeemed

    /** The product's title. */
    val title: String?
        get() = product.title
}
