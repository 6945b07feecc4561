package app.address.api

import GQ.f_2
import GQ.s_2
import GQ.t_2
import nl.ah.appie.dto.address.AddressLookup
import nl.ah.appie.dto.address.PostalCodeAvailablity

/**
 * The lookup takes the postal code as a query parameter, while the availability check puts it in
 * the path; the country code is optional in both.
 */
interface AddressApi {

    /**
     * The postal code is substituted into the path segment, so the caller must supply a value that
     * forms a valid path segment.
     */
    @f_2("v1/addresses/postalcode/{postalCode}/availability")
    suspend fun checkPostalCodeAvailability(
        @s_2("postalCode") postalCode: String,
        @t_2("countryCodeAlpha3") countryCode: String?,
    ): PostalCodeAvailablity

    @f_2("v1/addresses/lookup")
    suspend fun lookupAddress(
        @t_2("postalCode") postalCode: String,
        @t_2("city") city: String?,
        @t_2("street") street: String?,
        @t_2("houseNumber") houseNumber: Int?,
        @t_2("houseNumberExtra") houseNumberExtra: String?,
        @t_2("countryCodeAlpha3") countryCode: String?,
    ): nl.ah.appie.dto.address.AddressLookup
}
