/*
 * Same fields as Address minus houseNumberExtra; each one defaults to null.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class AddressCommand (
    val street: String? = null,
    val houseNumber: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val country: String? = null
)
