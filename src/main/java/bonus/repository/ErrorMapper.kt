/*
 * Turns an API error into a failed result, one for offers and one for addresses.
 */
package bonus.repository

import address.AddressError
import bonus6.QuateVelOffers
import app.util.result.ApiError
import offers.activation.OffersError
import result.Result2 as Result

internal val ErrorMapper1 = fun(e: ApiError): Result<OffersError, QuateVelOffers> =
    Result.Failure(OffersError.CommonOffersError(e))

internal val ErrorMapper2 = fun(e: ApiError): Result<AddressError, Unit?> =
    Result.Failure(AddressError.CommonAddressError(e))
