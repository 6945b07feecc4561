package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.io.Serializable
import java.time.LocalTime

/**
 * ## Pickup Details
 *
 * Location and time at which the order can be picked up.
 */
@Keep
data class PickupInfo(
    val locationId: Long = 0,
    val time: LocalTime = LocalTime.MIN,
) : Serializable
