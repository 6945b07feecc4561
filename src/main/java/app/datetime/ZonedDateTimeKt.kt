/*
 * Converts a zoned date-time string to the same instant's local time in amsterdamZone, returning
 * null when parsing fails.
 */
package app.datetime

import app.dates.amsterdamZone
import java.time.LocalDateTime
import java.time.ZonedDateTime

fun parseLocalDateTime(s: String): LocalDateTime? {
    return runCatching {
        ZonedDateTime.parse(s).withZoneSameInstant(amsterdamZone).toLocalDateTime()
    }.getOrNull()
}
