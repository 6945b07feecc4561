/*
 * Looks up one address by postcode, city, street and house number through the address repository.
 * It turns each repository lookup failure into this use case's own error set. A successful
 * lookup's AddressModel passes through unchanged. Each failure kind maps to the error of the same
 * name, and only the unavailable case carries data.
 */
package address.usecase

import repository.AddressRepository
import address.AddressLookupResult
import app.checkout7.AddressModel
import result.Result2 as Result

public class LookupAddressForBelgiumUseCase(
    private val addressRepository: AddressRepository
) {
    public sealed interface LookupAddressForBelgiumError {
        public data object FailedLoadingAddress : LookupAddressForBelgiumError
        public data object InvalidAddress : LookupAddressForBelgiumError
        public data object AmbiguousAddress : LookupAddressForBelgiumError
        /**
         * Keeps the AddressModel the repository returned, so callers still get the address that
         * was found but is unavailable.
         */
        public data class UnavailableAddress(val addressModel: AddressModel) : LookupAddressForBelgiumError
    }

    public suspend fun lookupAddressForBelgium(
        postcode: String,
        city: String,
        street: String,
        houseNumber: Int,
        houseNumberExtra: String?
    ): Result<LookupAddressForBelgiumError, AddressModel> {
        val result = addressRepository.searchAddressByStreet(
            postalCode = postcode,
            city = city,
            street = street,
            houseNumber = houseNumber,
            houseNumberExtra = houseNumberExtra
        )

        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> {
                val error = result.error
                // This when has no else branch, so a new AddressLookupResult subtype stops this
                // code from compiling until it is mapped here. The detail in FetchingFailed is
                // dropped.
                val modDelError = when (error) {
                    is AddressLookupResult.FetchingFailed -> LookupAddressForBelgiumError.FailedLoadingAddress
                    AddressLookupResult.InvalidAddress -> LookupAddressForBelgiumError.InvalidAddress
                    is AddressLookupResult.AmbiguousAddress -> LookupAddressForBelgiumError.AmbiguousAddress
                    is AddressLookupResult.UnavailableAddress -> LookupAddressForBelgiumError.UnavailableAddress(error.addressModel)
                }

                Result.Failure(modDelError)
            }
        }
    }
}
