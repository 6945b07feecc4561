/*
 * Failures an offer activation can report: an activation cap with activated and total counts, an
 * unavailable offer, a failed refresh, or a wrapped API error.
 */
package offers.activation

import app.util.result.ApiError

sealed interface OfferActivationError {

    data class MaxActivationsReachedError(val activatedOffers: Int, val totalOffers: Int) : OfferActivationError

    data object OfferNotAvailableError : OfferActivationError

    data object RefreshOffersError : OfferActivationError

    data class CommonOfferError(val error: ApiError) : OfferActivationError
}
