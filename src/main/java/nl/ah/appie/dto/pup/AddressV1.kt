/*
 * Same shape as Address, except the postal code is a PostalCodeV1 object instead of one string.
 */
package nl.ah.appie.dto.pup

import androidx.annotation.Keep

@Keep
data class AddressV1(
    val city: String? = null,
    val houseNumber: Long? = null,
    val houseNumberExtra: String? = null,
    val postalCode: PostalCodeV1? = null,
    val street: String? = null,
)
