/*
 * Holds one postal address as a value, and any of its parts may be null.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class Address(
    val city: String?,
    val country: String?,
    val houseNumber: String?,
    val houseNumberExtra: String?,
    val street: String?,
    val zipCode: String?
)
