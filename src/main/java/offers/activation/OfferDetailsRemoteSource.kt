package offers.activation

import app.annotations.RequestConfigDsl
import app.util.result.ApiError
import bonus.overview.DoPaginationRequestContinuation

interface OfferDetailsRemoteSource {

    /**
     * Mirrors OffersRemoteError: a wrapped request error or NotFound.
     */
    sealed interface OfferDetailsRemoteError {

        data class RequestError(val commonRequestError: ApiError) : OfferDetailsRemoteError

        data object NotFound : OfferDetailsRemoteError
    }

    /**
     * Returns Any?, so callers must check the result type themselves.
     */
    fun fetchOfferDetails(offerId: String, requestMode: RequestMode): Any?

    @RequestConfigDsl
    fun submitOffer(offerId: String, continuation: DoPaginationRequestContinuation): Any?
}
