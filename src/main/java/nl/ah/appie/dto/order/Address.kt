/*
 * Holds a postal address; type is the only non-nullable property, and every property has a
 * default.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class Address(
    val type: String = "",
    val street: String? = null,
    val houseNumber: Int? = null,
    val houseNumberExtra: String? = null,
    val zipCode: Int? = null,
    val zipCodeExtra: String? = null,
    val city: String? = null,
    val countryCode: String? = null,
)
