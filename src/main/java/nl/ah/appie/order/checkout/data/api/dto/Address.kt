/*
 * Holds a postal address whose fields all default to null, so any part may be left out.
 */
package nl.ah.appie.order.checkout.data.api.dto

import androidx.annotation.Keep

@Keep
data class Address(
    val street: String? = null,
    val houseNumber: Int? = null,
    val houseNumberExtra: String? = null,
    val zipCode: Int? = null,
    val zipCodeExtra: String? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val type: String? = null
)
