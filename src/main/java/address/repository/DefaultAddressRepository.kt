/*
 * Answers address questions for checkout: delivery availability through a GraphQL query or a
 * postal-code REST check, full address lookups, and city and street suggestions. Every address
 * lookup goes through searchAddress, which wraps the API call in ResultHelper and turns the
 * response into an AddressModel, or into an AmbiguousAddress or UnavailableAddress failure.
 * Suggestion calls first read an in-memory cache under that cache's mutex, and on a miss call
 * lookupAddressOptions and store only successful lists. The lock is released before the network
 * call, so two concurrent misses for one key both reach the API and the later store replaces the
 * earlier one.
 */
package address.repository

import com.apollographql.apollo3.api.Optional
import address.AddressLookupResult
import address.PostalCity
import address.StreetOption
import app.address.api.AddressApi
import app.checkout7.AddressModel
import app.graphql3.AddressSearchQuery
import app.model4.AddressPartialInput
import app.util.result.ResultHelper
import repository.AddressRepository
import graphql.GraphQLClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import lookuperrors.LookupErrorMapper
import lookupfailures.LookupFailureMapper
import nl.ah.appie.dto.address.AddressLookup
import result.Result2 as Result
import state.BooleanStateFlow
import suggestionerrors.SuggestionErrorMapper
import suggestionerrors.SuggestionFailureMapper

/**
 * Holds the two clients plus the city and street suggestion caches, which live as long as this
 * instance.
 */
class DefaultAddressRepository(
    private val addressApi: AddressApi,
    private val graphQLClient: GraphQLClient
) : AddressRepository {

    override suspend fun checkAddressAvailability(address: AddressModel): Boolean {
        // Each optional field is wrapped with Optional.Present when present and Optional.Absent when null. A
        // non-numeric house number takes the absent branch.
        val query = AddressSearchQuery(
            AddressPartialInput(
                postalCode = address.zipCode,
                street = address.street?.let { streets -> Optional.Present(streets) } ?: Optional.Absent,
                houseNumber = address.houseNumber
                    .toIntOrNull()
                    ?.let { number -> Optional.Present(number) } ?: Optional.Absent,
                houseNumberExtra = address.houseNumberExtra?.let { Optional.Present(it) } ?: Optional.Absent,
                city = address.city?.let { value -> Optional.Present(value) } ?: Optional.Absent,
                countryCode = address.country ?: ""
            )
        )

        // The answer is the addressSearch.isDeliveryAvailable field of the response data, read by
        // the lambda handed to BooleanStateFlow.
        return graphQLClient.operationCall(
            BooleanStateFlow(
                query,
                { data, _ -> data.addressSearch.isDeliveryAvailable },
                false, 0
            )
        )
    }

    override suspend fun getHomeDeliveryAvailability(
        postalCode: String,
        countryCode: String?
    ): Boolean {
        // Returns only the available flag of the response; nothing here catches errors thrown by
        // addressApi, so they reach the caller.
        return addressApi.checkPostalCodeAvailability(
            postalCode = postalCode,
            countryCode = countryCode
        ).available
    }

    override suspend fun lookupAddress(address: AddressModel): Result<AddressLookupResult, AddressModel> {
        // Empty strings become null so the API gets no filter for that field instead of an empty
        // one.
        val city = address.city.takeIf { it.isNotEmpty() }
        val street = address.street.takeIf { it.isNotEmpty() }
        // A house number such as "12a" gives null here, so the lookup is made without any house
        // number.
        val houseNumber = address.houseNumber.toIntOrNull()
        val houseNumberExtra = address.houseNumberExtra?.takeIf { it.isNotEmpty() }

        return searchAddress(
            postalCode = address.zipCode,
            city = city,
            street = street,
            houseNumber = houseNumber,
            houseNumberExtra = houseNumberExtra,
            countryCode = address.country
        )
    }

    private suspend fun searchAddress(
        postalCode: String,
        city: String?,
        street: String?,
        houseNumber: Int?,
        houseNumberExtra: String?,
        countryCode: String?
    ): Result<AddressLookupResult, AddressModel> {
        // Exceptions and error responses from the call come back as Result.Failure built by the
        // two mappers; a success carries the raw lookup response.
        val result = ResultHelper.execute(
            {
                addressApi.lookupAddress(
                    postalCode = postalCode,
                    city = city,
                    street = street,
                    houseNumber = houseNumber,
                    houseNumberExtra = houseNumberExtra,
                    countryCode = countryCode
                )
            },
            LookupErrorMapper(1),
            LookupFailureMapper(1)
        )
        return when (result) {
            is Result.Success -> {
                val lookup = result.value
                // Missing street, city or house number become empty strings; the numeric house
                // number is turned back into text.
                val address = AddressModel(
                    street = lookup.street ?: "",
                    houseNumber = lookup.houseNumber?.toString() ?: "",
                    houseNumberExtra = lookup.houseNumberExtra,
                    zipCode = lookup.postalCode,
                    city = lookup.city ?: "",
                    country = lookup.countryCode
                )
                // Options are checked before availability, so a response with two street options
                // and available true is still an AmbiguousAddress failure.
                val hasCityOptions = !lookup.cityOptions.isNullOrEmpty()
                val hasStreetOptions = !lookup.streetOptions.isNullOrEmpty()
                when {
                    // The postal code matches several cities or streets, so the user has to pick one
                    hasCityOptions || hasStreetOptions -> {
                        val lookupResult = AddressLookupResult.AmbiguousAddress(
                            partialAddress = address,
                            cityOptions = lookup.cityOptions,
                            streetOptions = lookup.streetOptions
                        )
                        Result.Failure(lookupResult)
                    }
                    lookup.available -> {
                        Result.Success(address)
                    }
                    else -> {
                        val lookupResult = AddressLookupResult.UnavailableAddress(address)
                        Result.Failure(lookupResult)
                    }
                }
            }
            is Result.Failure -> result
        }
    }

    /**
     * The return inside withLock releases the mutex before leaving the method.
     */
    override suspend fun getCitySuggestions(postalCode: String): Result<AddressRepository.Error, List<PostalCity>> {
        // Answer from the cache when this postal code was looked up before
        cityMutex.withLock {
            val cachedSuggestions = cityCache[postalCode]
            if (cachedSuggestions != null) {
                return Result.Success(cachedSuggestions)
            }
        }

        // The lookup runs outside the lock, so the cache is not held during the network call.
        return lookupCitySuggestion(postalCode)
    }

    /**
     * Cached by the pair of postal code and city, so the same postal code with another city is a
     * separate entry.
     */
    override suspend fun getStreetSuggestions(postalCode: String, city: String): Result<AddressRepository.Error, List<StreetOption>> {
        // Answer from the cache when this postal code and city were looked up before
        streetMutex.withLock {
            val cachedSuggestions = streetCache[StreetSuggestionCacheKey(postalCode, city)]
            if (cachedSuggestions != null) {
                return Result.Success(cachedSuggestions)
            }
        }

        return lookupStreetSuggestions(postalCode, city)
    }

    /**
     * Filters by postal code and house number only; city, street and country are left out of the
     * request.
     */
    override suspend fun lookupAddressByHouseNumber(
        postalCode: String,
        houseNumber: Int,
        houseNumberExtra: String?
    ): Result<AddressLookupResult, AddressModel> {
        return searchAddress(
            postalCode = postalCode,
            city = null,
            street = null,
            houseNumber = houseNumber,
            houseNumberExtra = houseNumberExtra,
            countryCode = null
        )
    }

    /**
     * Country is not sent, unlike lookupAddress, which passes the model's country.
     */
    override suspend fun searchAddressByStreet(
        postalCode: String,
        city: String,
        street: String,
        houseNumber: Int,
        houseNumberExtra: String?
    ): Result<AddressLookupResult, AddressModel> {
        return searchAddress(
            postalCode = postalCode,
            city = city,
            street = street,
            houseNumber = houseNumber,
            houseNumberExtra = houseNumberExtra,
            countryCode = null
        )
    }

    /**
     * Shared by both suggestion lookups: the options selector picks cityOptions or streetOptions
     * from the response. A null response value or a null option list yields an empty list as a
     * success, and that empty list is then cached by the caller.
     */
    private suspend fun lookupAddressOptions(
        postalCode: String,
        city: String?,
        options: (AddressLookup) -> List<String>?
    ): Result<AddressRepository.Error, List<String>> =
        when (val result = ResultHelper.execute(
            {
                addressApi.lookupAddress(
                    postalCode = postalCode,
                    city = city,
                    street = null,
                    houseNumber = null,
                    houseNumberExtra = null,
                    countryCode = null
                )
            },
            SuggestionErrorMapper(1),
            SuggestionFailureMapper(2)
        )) {
            is Result.Success -> Result.Success(result.value?.let(options) ?: emptyList())
            is Result.Failure -> result
        }

    /**
     * Each returned city name is paired with the requested postal code, so cityOptions of two
     * names for one postal code give two PostalCity entries with that code.
     */
    private suspend fun lookupCitySuggestion(postalCode: String): Result<AddressRepository.Error, List<PostalCity>> {
        val result: Result<AddressRepository.Error, List<PostalCity>> = when (val suggestions = lookupAddressOptions(
            postalCode = postalCode,
            city = null,
            options = { it.cityOptions }
        )) {
            is Result.Success -> {
                val cities = suggestions.value.map { value ->
                    PostalCity(
                        postalCode = postalCode,
                        city = value
                    )
                }
                Result.Success(cities)
            }
            is Result.Failure -> suggestions
        }
        // Failures return before the cache write, so a later call for the same postal code tries
        // the API again.
        if (result !is Result.Success) {
            return result
        }
        val cities = result.value
        // The cache write takes the mutex because other coroutines may read or write this map at
        // the same time.
        cityMutex.withLock {
            cityCache[postalCode] = cities
        }
        return result
    }

    /**
     * Mirrors lookupCitySuggestion, but narrows the request by city and wraps each street name in
     * a StreetOption.
     */
    private suspend fun lookupStreetSuggestions(
        postalCode: String,
        city: String
    ): Result<AddressRepository.Error, List<StreetOption>> {
        val result: Result<AddressRepository.Error, List<StreetOption>> = when (val suggestions = lookupAddressOptions(
            postalCode = postalCode,
            city = city,
            options = { it.streetOptions }
        )) {
            is Result.Success -> {
                val streets = suggestions.value.map { value ->
                    StreetOption(
                        street = value
                    )
                }
                Result.Success(streets)
            }
            is Result.Failure -> suggestions
        }
        // As with cities, only a success is cached; a failure leaves the cache untouched.
        if (result !is Result.Success) {
            return result
        }
        val streets = result.value
        // Stored under the same postal code and city pair that getStreetSuggestions reads.
        streetMutex.withLock {
            streetCache[StreetSuggestionCacheKey(postalCode, city)] = streets
        }
        return result
    }

    /**
     * Data class equality on both fields is what lets the map find an entry stored by an earlier
     * call with equal strings.
     */
    private data class StreetSuggestionCacheKey(
        val postalCode: String,
        val city: String
    )

    /**
     * Guards every read and write of streetCache.
     */
    private val streetMutex: Mutex = Mutex()
    /**
     * Entries are only added and replaced in the code here, never removed.
     */
    private val streetCache: MutableMap<StreetSuggestionCacheKey, List<StreetOption>> = mutableMapOf()

    /**
     * Guards every read and write of cityCache, separately from the street cache so the two never
     * wait on each other.
     */
    private val cityMutex: Mutex = Mutex()
    private val cityCache: MutableMap<String, List<PostalCity>> = mutableMapOf()
}
