package app.offers

/**
 * One offer won on a scratch card: a bonus group ([AlvoVanBelvaTraOfferModel]) or a product
 * ([ProductBelvaTraOfferModel]), with its redemption state.
 */
sealed interface BelvaTraItem {
    val isRedeemed: Boolean

    /** The card's state as the backend names it (`REDEEMABLE`, `REDEEMED`). */
    enum class ActivationStatus(val value: String) {
        Redeemable("REDEEMABLE"),
        Redeemed("REDEEMED"),
    }
}
