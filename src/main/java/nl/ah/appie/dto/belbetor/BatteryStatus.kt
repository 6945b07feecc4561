/*
 * Current battery level, defaulting to zero, plus an optional previous level that is null when
 * unset.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class BatteryStatus(
    val batteryLevel: Int = 0,
    val previousLevel: Int? = null
) {
    override fun toString(): String {
        return "BatteryStatus(batteryLevel=$batteryLevel, previousLevel=$previousLevel)"
    }
}
