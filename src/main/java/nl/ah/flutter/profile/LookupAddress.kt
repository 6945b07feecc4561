/*
 * Immutable address record in which every field may be null except the city and street option
 * lists, which default to empty.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class LookupAddress(
    val city: String?,
    val country: String?,
    val houseNumber: Int?,
    val houseNumberExtra: String?,
    val street: String?,
    val postalCode: String?,
    val cityOptions: List<String> = emptyList(),
    val streetOptions: List<String> = emptyList()
)
