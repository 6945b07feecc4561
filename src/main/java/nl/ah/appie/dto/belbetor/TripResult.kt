/*
 * Wraps an optional basket as the result of a trip.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class TripResult(
    val basket: Basket? = null
)
