package offers.activation

import app.util.result.ApiError
import bonus6.BonusMarker
import result.Result2

interface OfferDetailsRemoteSource {

    /**
     * Mirrors OffersRemoteError: a wrapped request error or a not-found error.
     */
    sealed interface OfferDetailsRemoteError {

        data class OfferDetailsRequestError(val commonRequestError: ApiError) : OfferDetailsRemoteError

        data object OfferDetailsNotFoundError : OfferDetailsRemoteError
    }

    suspend fun fetchOfferDetails(offerId: String): Result2<OfferDetailsRemoteError, List<BonusMarker>>

    suspend fun submitOffer(offerId: String): List<BonusMarker>
}
