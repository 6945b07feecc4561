/*
 * Pairs a product ID with the latitude and longitude given for it.
 */
package nl.ah.appie.dto.smartwalkingroute

import androidx.annotation.Keep

@Keep
data class WalkingRouteProduct(
    val productId: Long,
    val latitude: Double,
    val longitude: Double,
)
