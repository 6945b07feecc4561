/*
 * Postal address record in which every part is nullable, so any field may be absent.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class Address(
    val city: String?,
    val country: String?,
    val houseNumber: String?,
    val houseNumberExtra: String?,
    val street: String?,
    val zipCode: String?,
)
