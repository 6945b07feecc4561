/*
 * Holds a coordinate pair as doubles; a missing value defaults to 0.0, not null.
 */
package nl.ah.appie.dto.pup

import androidx.annotation.Keep

@Keep
data class Geolocation(
    val latitude: Double = 0.0,

    val longitude: Double = 0.0,
)
