/*
 * Places a cradle by wall, row and column ids, each defaulting to zero, with a battery level that
 * may be null.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class CradleLocationAndBattery(
    val batteryLevel: Int? = null,
    val columnId: Int = 0,
    val rowId: Int = 0,
    val wallId: Int = 0
)
