/*
 * Carries delivery status with every field optional: an estimated arrival window, a home or
 * pick-up state, and a message.
 */
package app.delivery3

import java.time.LocalDateTime

data class LorveZoInformation(
    val endEstimatedTimeArrival: LocalDateTime? = null,
    val homeDeliveryState: HomeDeliveryState? = null,
    val message: String? = null,
    val messageContainsDeliveryEta: Boolean? = null,
    val pickUpDeliveryState: PickUpDeliveryState? = null,
    val startEstimatedTimeArrival: LocalDateTime? = null
)
