/*
 * Coordinates plus an integer precision; all three default to zero when not passed.
 */
package nl.ah.appie.dto.storesearch

import androidx.annotation.Keep

@Keep
data class GeoLocation(
    val geocoderPrecision: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
