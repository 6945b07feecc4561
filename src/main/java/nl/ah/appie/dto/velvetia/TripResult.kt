/*
 * Wraps an optional basket as the result part of a Trip, null by default.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class TripResult(val basket: Basket? = null)
