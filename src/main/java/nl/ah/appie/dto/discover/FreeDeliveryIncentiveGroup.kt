/*
 * Gson-mapped incentive group like DeliveryIncentiveGroup, but without an incentive type or
 * discount price.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class FreeDeliveryIncentiveGroup(
    val id: Int,
    val title: String,
    val availabilityDays: String,
    val image: Image? = null
)
