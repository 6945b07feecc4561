/*
 * Turns a failed offer activation request into a failure result: status 403 becomes a
 * maximum-activations error carrying the allowed total and the number of already activated offers,
 * and any other status becomes a common unknown error.
 */
package bonus.repository

import app.util.result.ApiError
import bonus6.QuateVelOffers
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.OfferActivationError
import result.Result2 as Result

/**
 * Returns a handler that keeps a reference to offers, so the activated count is worked out each
 * time the handler is called.
 */
internal fun tryHandleMaxPersonalOffers(offers: QuateVelOffers) =
    { throwable: RequestException ->
        when (throwable) {
            is RequestException -> {
                // Any status other than 403, such as 404 or 500, falls through to the unknown
                // error.
                when (throwable.resolvedStatusCode) {
                    // The activated count is the offers with an activated status.
                    403 -> Result.Failure(
                        OfferActivationError.MaxActivationsReachedError(
                            totalOffers = offers.maxActivatedOffers,
                            activatedOffers = offers.offers.count { it.bonusActivationStatus in QuateVelOffers.ACTIVATED_STATUSES }
                        )
                    )

                    else -> Result.Failure(OfferActivationError.CommonOfferError(ApiError.UnknownError))
                }
            }

            else -> Result.Failure(OfferActivationError.CommonOfferError(ApiError.UnknownError))
        }
    }
