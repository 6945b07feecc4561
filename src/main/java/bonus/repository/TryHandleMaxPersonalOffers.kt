package bonus.repository

import app.util.result.ApiError
import bonus6.QuateVelOffers
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.OfferActivationError
import result.Result2 as Result

internal fun tryHandleMaxPersonalOffers(offers: QuateVelOffers) =
    { throwable: RequestException ->
        when (throwable) {
            is RequestException -> {
                // A 403 maps to the max-activations error; any other status becomes an unknown
                // common error.
                when (throwable.resolvedStatusCode) {
                    // The activated count is the size of the whole offers list, not only offers
                    // with an activated status.
                    403 -> Result.Failure(
                        OfferActivationError.MaxActivationsReachedError(
                            totalOffers = offers.maxActivatedOffers,
                            activatedOffers = offers.offers.size
                        )
                    )

                    else -> Result.Failure(OfferActivationError.CommonOfferError(ApiError.UnknownError))
                }
            }

            else -> Result.Failure(OfferActivationError.CommonOfferError(ApiError.UnknownError))
        }
    }
