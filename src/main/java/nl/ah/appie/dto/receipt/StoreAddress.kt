/*
 * Store address in separate string fields, the house number included.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class StoreAddress(
    val street: String,
    val houseNumber: String,
    val postalCode: String,
    val city: String,
    val countryCode: String,
)
