/*
 * The outcome of an offer request: either the loaded QuateVelOffers, or an error naming the
 * BonusOffer that failed and why.
 */
package app.offers

import bonus6.QuateVelOffers
import bonus6.BonusOffer

sealed interface OffersResult {
    data class Success(val offersModel: QuateVelOffers) : OffersResult
    data class Error(
        val offer: BonusOffer,
        val cause: OfferErrorCause,
    ) : OffersResult {
        sealed interface OfferErrorCause {
            data object Other : OfferErrorCause

            /**
             * Carries how many offers are activated out of the total offers.
             */
            data class MaxActivationsReached(
                val activatedOffers: Int,
                val totalOffers: Int
            ) : OfferErrorCause
        }
    }
}
