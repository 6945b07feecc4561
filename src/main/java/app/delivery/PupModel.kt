/*
 * Immutable record of an address, location and id; withOpeningHours returns a copy with only the
 * opening hours replaced.
 */
package app.delivery

import app.checkout7.AddressModel

data class PupModel(
    val address: AddressModel,
    val description: String?,
    val geoLocation: GeoLocationModel,
    val openingHours: List<PupOpeningHours>?,
    val id: Int,
) {
    fun withOpeningHours(openingHours: List<PupOpeningHours>?): PupModel {
        return copy(openingHours = openingHours)
    }
}
