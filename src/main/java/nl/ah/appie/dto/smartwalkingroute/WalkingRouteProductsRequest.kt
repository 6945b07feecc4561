/*
 * Carries one store ID together with a list of product IDs.
 */
package nl.ah.appie.dto.smartwalkingroute

import androidx.annotation.Keep

@Keep
data class WalkingRouteProductsRequest(
    val storeId: Long,
    val productIds: List<Long>,
)
