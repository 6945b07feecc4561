/*
 * Wraps an AlvoVanModel as a BelvaTraItem, carrying its activation status and redeemable count.
 */
package app.offers

import app.offers.BelvaTraItem.ActivationStatus
import bonus6.AlvoVanModel

data class AlvoVanBelvaTraOfferModel(
    val alvoVan: AlvoVanModel,
    val activationStatus: ActivationStatus,
    val redeemableCount: Int
) : BelvaTraItem {
    /**
     * True only for the Redeemed status; every other status reads as not redeemed.
     */
    override val isRedeemed: Boolean
        get() = activationStatus == ActivationStatus.Redeemed
}
