/*
 * Plain latitude and longitude pair stored as doubles, with value equality.
 */
package app.delivery

data class GeoLocationModel(
    val latitude: Double,
    val longitude: Double,
)
