/*
 * Fetches the street suggestions for a postcode and city pair from the address repository and
 * passes the list through. Every repository failure collapses into one error that carries no
 * detail.
 */
package address.usecase

import repository.AddressRepository
import address.StreetOption
import result.Result2 as Result

public class GetStreetSuggestionsByPostcodeAndCityUseCase(
    private val addressRepository: AddressRepository
) {
    public data object GetStreetSuggestionsError

    public suspend fun getStreetSuggestionsByPostcodeAndCity(
        postcode: String,
        city: String
    ): Result<GetStreetSuggestionsError, List<StreetOption>> {
        val result = addressRepository.getStreetSuggestions(postcode, city)

        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> {
                val error = result.error
                val modDelError = GetStreetSuggestionsError
                Result.Failure(modDelError)
            }
        }
    }
}
