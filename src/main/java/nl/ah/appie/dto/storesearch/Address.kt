/*
 * Immutable address whose five string fields are non-null and default to empty strings.
 */
package nl.ah.appie.dto.storesearch

import androidx.annotation.Keep

@Keep
data class Address(
    val city: String = "",
    val countryCode: String = "",
    val houseNumber: String = "",
    val postalCode: String = "",
    val street: String = ""
)
