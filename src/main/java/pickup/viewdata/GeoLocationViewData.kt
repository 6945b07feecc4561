/*
 * Holds one position as a latitude and longitude, both as doubles.
 */
package pickup.viewdata

data class GeoLocationViewData(
    val latitude: Double,
    val longitude: Double,
)
