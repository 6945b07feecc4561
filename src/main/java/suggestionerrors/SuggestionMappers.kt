package suggestionerrors

import app.util.result.ApiError
import nl.ah.appie.dto.address.AddressLookup
import nl.ah.appie.framework.network.error.RequestException
import repository.AddressRepository
import result.Result2

/**
 * The suggestion lookups' shared error function: a call that failed without an answer is a failed
 * lookup with its [ApiError]. Written from its caller (`DefaultAddressRepository`).
 */
class SuggestionErrorMapper(private val variant: Int) : (ApiError) -> Any {

    override fun invoke(error: ApiError): Any = Result2.Failure(AddressRepository.Error.LookupFailed(error))
}

/** A failed suggestion request (an HTTP answer) is a failed lookup of unknown cause. */
class SuggestionFailureMapper(private val variant: Int) : (RequestException) -> Result2<AddressRepository.Error, AddressLookup> {

    override fun invoke(exception: RequestException): Result2<AddressRepository.Error, AddressLookup> =
        Result2.Failure(AddressRepository.Error.LookupFailed(ApiError.UnknownError))
}
