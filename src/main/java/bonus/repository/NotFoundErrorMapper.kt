package bonus.repository

import app.util.result.ApiError
import result.Result2
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.OfferDetailsRemoteSource

/**
 * Turns a failed offer-details request into a typed failure, so callers can tell a missing offer
 * apart from any other request error.
 */
class NotFoundErrorMapper : (RequestException) -> Result2<OfferDetailsRemoteSource.OfferDetailsRemoteError> {

    override fun invoke(requestException: RequestException): Result2<OfferDetailsRemoteSource.OfferDetailsRemoteError> {
        // Only HTTP 404 maps to not-found; every other status, including server errors, becomes a
        // request error with an unknown cause.
        return if (requestException.resolvedStatusCode == 404) {
            Result2.Failure(
                OfferDetailsRemoteSource.OfferDetailsRemoteError.OfferDetailsNotFoundError
            )
        } else {
            Result2.Failure(
                OfferDetailsRemoteSource.OfferDetailsRemoteError.OfferDetailsRequestError(
                    ApiError.UnknownError
                )
            )
        }
    }
}
