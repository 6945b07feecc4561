package lookupfailures

import address.AddressLookupResult
import app.util.result.ApiError
import nl.ah.appie.dto.address.AddressLookup
import nl.ah.appie.framework.network.error.RequestException
import result.Result2

/**
 * The address lookup's failed request: 412 (Precondition Failed, the backend's answer to an address it
 * cannot look up) is an invalid address, any other answer a failed fetch. Written from its caller
 * (`DefaultAddressRepository`); variant is the shared function's number there.
 */
class LookupFailureMapper(private val variant: Int) : (RequestException) -> Result2<AddressLookupResult, AddressLookup> {

    override fun invoke(exception: RequestException): Result2<AddressLookupResult, AddressLookup> =
        if (exception.resolvedStatusCode == 412) {
            Result2.Failure(AddressLookupResult.InvalidAddress)
        } else {
            Result2.Failure(AddressLookupResult.FetchingFailed(ApiError.UnknownError))
        }
}
