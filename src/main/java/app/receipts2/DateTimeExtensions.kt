/*
 * Converts a date-time into a whole-day age string.
 */
package app.receipts2

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * It counts whole days up to now and drops the rest: 2 days and 20 hours gives "2", and a future
 * date gives a negative number.
 */
internal fun LocalDateTime.daysSinceNow() = this.until(LocalDateTime.now(), ChronoUnit.DAYS).toString()
