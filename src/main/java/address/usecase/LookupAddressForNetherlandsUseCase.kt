/*
 * Looks up one address for the Netherlands from a postcode and house number, plus an optional
 * extra, through the address repository, and keeps the AddressModel on success. Repository
 * failures map one to one onto this use case's error set, so callers never receive
 * AddressLookupResult values.
 */
package address.usecase

import repository.AddressRepository
import address.AddressLookupResult
import app.checkout7.AddressModel
import result.Result2 as Result

public class LookupAddressForNetherlandsUseCase(
    private val addressRepository: AddressRepository
) {
    public sealed interface LookupAddressForNetherlandsError {
        public data object FailedLoadingAddress : LookupAddressForNetherlandsError
        public data object InvalidAddress : LookupAddressForNetherlandsError
        public data object AmbiguousAddress : LookupAddressForNetherlandsError
        public data class UnavailableAddress(val addressModel: AddressModel) : LookupAddressForNetherlandsError
    }

    public suspend fun lookupAddressForNetherlands(
        houseNumber: Int,
        postcode: String,
        houseNumberExtra: String?
    ): Result<LookupAddressForNetherlandsError, AddressModel> {
        // Unlike the Belgium lookup, no city or street is sent, so the repository resolves the
        // address from the postcode and number alone.
        val result = addressRepository.lookupAddressByHouseNumber(
            postalCode = postcode,
            houseNumber = houseNumber,
            houseNumberExtra = houseNumberExtra,
        )

        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> {
                val error = result.error
                val modDelError = when (error) {
                    is AddressLookupResult.FetchingFailed -> LookupAddressForNetherlandsError.FailedLoadingAddress
                    // InvalidAddress is matched by equality rather than by type, while the other
                    // failure kinds are type-checked. Only UnavailableAddress carries its
                    // addressModel onward.
                    AddressLookupResult.InvalidAddress -> LookupAddressForNetherlandsError.InvalidAddress
                    is AddressLookupResult.AmbiguousAddress -> LookupAddressForNetherlandsError.AmbiguousAddress
                    is AddressLookupResult.UnavailableAddress -> LookupAddressForNetherlandsError.UnavailableAddress(error.addressModel)
                }

                Result.Failure(modDelError)
            }
        }
    }
}
