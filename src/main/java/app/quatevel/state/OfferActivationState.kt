/*
 * Closed set of activation states: a warning holding one BonusOffer, and two states carrying
 * activated and total counts.
 */
package app.quatevel.state

import bonus6.BonusOffer

sealed interface OfferActivationState {

    data class ActivationWarning(val offer: BonusOffer) : OfferActivationState

    /**
     * Same fields as ActiveOfferLimitReached, so only the type tells them apart, and data equality
     * never matches across the two.
     */
    data class MaxOffersActivated(
        val activatedOffers: Int,
        val totalOffers: Int
    ) : OfferActivationState

    data class ActiveOfferLimitReached(
        val activatedOffers: Int,
        val totalOffers: Int
    ) : OfferActivationState
}
