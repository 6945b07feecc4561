/*
 * Carries one order address as plain, Serializable data; only type is required and every other
 * field defaults to null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AddressDto(
        val type: String,
        val street: String? = null,
        val houseNumber: Int? = null,
        val houseNumberExtra: String? = null,
        val zipCode: Int? = null,
        val zipCodeExtra: String? = null,
        val city: String? = null,
        val countryCode: String? = null
) : Serializable
