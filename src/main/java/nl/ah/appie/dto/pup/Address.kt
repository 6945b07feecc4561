/*
 * Postal address in which every field may be null; the house number is numeric and its extra part
 * is text.
 */
package nl.ah.appie.dto.pup

import androidx.annotation.Keep

@Keep
data class Address(
    val city: String? = null,
    val houseNumber: Long? = null,
    val houseNumberExtra: String? = null,
    val postalCode: String? = null,
    val street: String? = null,
)
