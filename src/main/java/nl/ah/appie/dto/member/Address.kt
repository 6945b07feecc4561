/*
 * Postal address; every part is an optional string that defaults to null.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class Address (
    val street: String? = null,
    val houseNumber: String? = null,
    val houseNumberExtra: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val country: String? = null
)
