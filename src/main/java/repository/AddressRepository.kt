package repository

import address.AddressLookupResult
import address.PostalCity
import address.StreetOption
import app.checkout7.AddressModel
import app.util.result.ApiError
import result.Result2 as Result

/**
 * Address lookups and suggestions (address.repository.DefaultAddressRepository implements it; the
 * address use cases call it).
 */
interface AddressRepository {

    /** Why a suggestion lookup failed; callers fold every failure into one error. */
    interface Error {
        /** The lookup failed: no answer, or an answer that was not the suggestions. */
        data class LookupFailed(val error: ApiError) : Error
    }

    suspend fun checkAddressAvailability(address: AddressModel): Boolean

    suspend fun getHomeDeliveryAvailability(postalCode: String, countryCode: String?): Boolean

    suspend fun lookupAddress(address: AddressModel): Result<AddressLookupResult, AddressModel>

    suspend fun getCitySuggestions(postalCode: String): Result<Error, List<PostalCity>>

    suspend fun getStreetSuggestions(postalCode: String, city: String): Result<Error, List<StreetOption>>

    suspend fun lookupAddressByHouseNumber(
        postalCode: String,
        houseNumber: Int,
        houseNumberExtra: String?
    ): Result<AddressLookupResult, AddressModel>

    suspend fun searchAddressByStreet(
        postalCode: String,
        city: String,
        street: String,
        houseNumber: Int,
        houseNumberExtra: String?
    ): Result<AddressLookupResult, AddressModel>
}
