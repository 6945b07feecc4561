/*
 * Records a battery level, defaulting to 0, and an optional previous level.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class BatteryStatus(
    val batteryLevel: Int = 0,
    val previousLevel: Int? = null
)
