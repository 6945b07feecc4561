/*
 * Maps request exceptions to offer or address results by status code, and scales a distance to a
 * whole number.
 */
package bonus.repository

import address.AddressError
import bonus6.QuateVelOffers
import app.util.result.ApiError
import kotlin.math.roundToInt
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.OffersError
import result.Result2 as Result

/**
 * A 404 means the offers are not available; every other status becomes a common unknown error.
 */
internal val OffersNotFound = fun(e: RequestException): Result<OffersError, QuateVelOffers> {
    return when (e.resolvedStatusCode) {
        404 -> Result.Failure(OffersError.OffersNotAvailableError)
        else -> Result.Failure(OffersError.CommonOffersError(ApiError.UnknownError))
    }
}

/**
 * A 412 counts as success with a null value; any other status is a failed address result.
 */
internal val AddressNotFoundError = fun(e: RequestException): Result<AddressError, Unit?> {
    return when (e.resolvedStatusCode) {
        412 -> Result.Success(null)
        else -> Result.Failure(AddressError.CommonAddressError(ApiError.UnknownError))
    }
}

/**
 * Multiplies by 0.033 and rounds to the nearest whole number, e.g. 1000 becomes 33 and 100 becomes
 * 3.
 */
internal val ConvertToDistanceInKilometers = { distance: Int ->
    val metersPerDegree= 0.033f
    (distance * metersPerDegree).roundToInt()
}
