/*
 * Holds a start and end LocalTime, both defaulting to midnight through LocalTime.MIN.
 */
package nl.ah.appie.dto.synovex

import androidx.annotation.Keep
import java.time.LocalTime

@Keep
data class TimeBlock(
    val startTime: LocalTime = LocalTime.MIN,
    val endTime: LocalTime = LocalTime.MIN
)
