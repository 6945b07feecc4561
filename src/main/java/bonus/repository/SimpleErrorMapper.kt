/*
 * Turns an API error into a failed offer activation result.
 */
package bonus.repository

import bonus6.BonusOffer
import app.util.result.ApiError
import offers.activation.OfferActivationError
import result.Result2 as Result

/**
 * The error is wrapped as a common offer error and never yields a success.
 */
internal val SimpleErrorMapper = fun(e: ApiError): Result<OfferActivationError, BonusOffer> {
    return Result.Failure(OfferActivationError.CommonOfferError(e))
}
