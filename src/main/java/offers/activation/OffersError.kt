/*
 * Failures when loading offers: a wrapped API error, or no offers available.
 */
package offers.activation

import app.util.result.ApiError

sealed interface OffersError {

    data class CommonOffersError(val error: ApiError) : OffersError

    data object OffersNotAvailableError : OffersError
}
