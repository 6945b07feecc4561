package dates

import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Epoch milliseconds of this local date-time, read in the device's time zone (the zone the
 * callers' LocalDateTime.now() values are in).
 */
fun LocalDateTime.toEpochMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
