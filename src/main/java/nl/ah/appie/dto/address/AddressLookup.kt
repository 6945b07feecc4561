/*
 * Carries an address lookup result for a postal code and country, with every address detail
 * optional and defaulting to null.
 */
package nl.ah.appie.dto.address

import androidx.annotation.Keep

@Keep
data class AddressLookup(
    val postalCode: String,
    val countryCode: String,
    val available: Boolean,
    val street: String? = null,
    val houseNumber: Int? = null,
    val houseNumberExtra: String? = null,
    val city: String? = null,
    val cityOptions: List<String>? = null,
    val streetOptions: List<String>? = null
)
