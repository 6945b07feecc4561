package nl.ah.appie.dto.store

import androidx.annotation.Keep

/* Address of a store */
@Keep
data class Address(
    val city: String = "",
    val countryCode: String = "",
    val houseNumber: String = "",
    val postalCode: String = "",
    val street: String = ""
)
