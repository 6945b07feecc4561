package address

import app.util.result.ApiError

/**
 * Failures of an address request.
 */
sealed interface AddressError {

    data class CommonAddressError(val error: ApiError) : AddressError
}
