/*
 * Models the possible outcomes of an address lookup as a closed set of cases that a caller handles
 * exhaustively.
 */
package address

import app.checkout7.AddressModel
import app.util.result.ApiError

sealed interface AddressLookupResult {
    /**
     * Either option list may be null, which is separate from being empty.
     */
    data class AmbiguousAddress(
        val partialAddress: AddressModel,
        val cityOptions: List<String>?,
        val streetOptions: List<String>?
    ) : AddressLookupResult

    data class UnavailableAddress(
        val addressModel: AddressModel
    ) : AddressLookupResult

    data class FetchingFailed(
        val error: ApiError
    ) : AddressLookupResult

    data object InvalidAddress : AddressLookupResult
}
