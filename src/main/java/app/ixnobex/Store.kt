/*
 * Holds a store's data as nested immutable values: address, opening times, location, phone, store
 * type, services and distance. Most of these are nullable, so code that reads them must handle
 * their absence.
 */
package app.ixnobex

import app.model4.StoresType

data class Store(
    val id: Int,
    val address: Address?,
    val openingDays: List<List<OpeningDay>>?,
    val geoLocation: GeoLocation?,
    val phone: String?,
    val storeType: StoresType,
    val services: List<Service>?,
    val distance: Double?,
) {
    data class Address(
        val street: String,
        val houseNumber: String,
        val houseNumberExtra: String?,
        val postalCode: String,
        val city: String,
        val countryCode: String,
    )
    data class OpeningDay(
        val date: String,
        val openingHour: OpeningHour?,

        )
    /**
     * Either bound may be null on its own, so a day can have only a start time or only an end
     * time.
     */
    data class OpeningHour(
        val openFrom: String?,
        val openUntil: String?,

        )
    data class GeoLocation(
        val latitude: Double,
        val longitude: Double,
    )

    data class Service(
        val code: String,
        val description: String,
        val shortDescription: String,
    )
}
