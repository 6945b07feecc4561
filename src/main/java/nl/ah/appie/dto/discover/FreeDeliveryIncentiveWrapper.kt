/*
 * Gson-mapped payload like DeliveryIncentiveWrapper, holding a FreeDeliveryIncentiveGroup and no
 * incentive type.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class FreeDeliveryIncentiveWrapper(
    val freeDeliveryIncentiveGroup: FreeDeliveryIncentiveGroup,
    val promotionalConditions: String,
    val products: List<ProductCard>
)
