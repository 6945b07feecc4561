package lookuperrors

import address.AddressLookupResult
import app.util.result.ApiError
import result.Result2

/**
 * The address lookup's shared error function: a call that failed without an answer (no connection,
 * backend down or failing) is a failed fetch with its [ApiError]. Written from its caller
 * (`DefaultAddressRepository`); variant is the shared function's number there.
 */
class LookupErrorMapper(private val variant: Int) : (ApiError) -> Any {

    override fun invoke(error: ApiError): Any = Result2.Failure(AddressLookupResult.FetchingFailed(error))
}
