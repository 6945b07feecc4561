/*
 * Declares Retrofit suspend calls: one checks whether a postal code is served and one looks up a
 * full address. Each returns the decoded body and throws on a failed response.
 */
package app.address.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import nl.ah.appie.dto.address.AddressLookup
import nl.ah.appie.dto.address.PostalCodeAvailablity

interface AddressApi {

    @GET("v1/addresses/postalcode/{postalCode}/availability")
    suspend fun checkPostalCodeAvailability(
        @Path("postalCode") postalCode: String,
        @Query("countryCodeAlpha3") countryCode: String?,
    ): PostalCodeAvailablity

    /**
     * Retrofit leaves out of the URL any query parameter passed as null, so only postalCode is
     * required here.
     */
    @GET("v1/addresses/lookup")
    suspend fun lookupAddress(
        @Query("postalCode") postalCode: String,
        @Query("city") city: String?,
        @Query("street") street: String?,
        @Query("houseNumber") houseNumber: Int?,
        @Query("houseNumberExtra") houseNumberExtra: String?,
        @Query("countryCodeAlpha3") countryCode: String?,
    ): nl.ah.appie.dto.address.AddressLookup
}
