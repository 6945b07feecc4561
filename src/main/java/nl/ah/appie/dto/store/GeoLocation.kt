/*
 * Holds a latitude/longitude pair and geocoder precision, all defaulting to zero.
 */
package nl.ah.appie.dto.store

import androidx.annotation.Keep

@Keep
data class GeoLocation(
    val geocoderPrecision: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
