/*
 * Fetches the city suggestions for a postcode from the address repository and returns them
 * unchanged. Every repository failure becomes one error value that carries no detail.
 */
package address.usecase

import repository.AddressRepository
import address.PostalCity
import result.Result2 as Result

public class GetCitySuggestionsByPostcodeUseCase(
    private val addressRepository: AddressRepository
) {
    public data object GetCitySuggestionsError

    public suspend fun getCitySuggestionsByPostcode(
        postcode: String
    ): Result<GetCitySuggestionsError, List<PostalCity>> {
        val result = addressRepository.getCitySuggestions(postcode)

        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> {
                val error = result.error
                // Every failure cause maps to this one object, so callers can't tell failures
                // apart.
                val modDelError = GetCitySuggestionsError
                Result.Failure(modDelError)
            }
        }
    }
}
