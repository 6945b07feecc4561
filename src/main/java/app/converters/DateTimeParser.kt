/*
 * Parses a date-time string into a LocalDateTime and returns failures as Either.Left instead of
 * throwing. It first tries a zone-qualified form converted to amsterdamZone, then falls back to a
 * plain local parse.
 */
package app.converters

import app.dates.amsterdamZone
import arrow.core.Either
import arrow.core.raise.either
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

object DateTimeParser {
    fun parseLocalDateTime(s: String): Either<Exception, LocalDateTime> {
        val result = either<Exception, LocalDateTime> {
            try {
                // A string with an offset or zone is moved to the same instant in amsterdamZone
                // before the zone is dropped, so the result is that zone's wall-clock time.
                ZonedDateTime.parse(s)
                    .withZoneSameInstant(amsterdamZone)
                    .toLocalDateTime()
            } catch (e: DateTimeParseException) {
                raise(e)
            }
        }
        // On failure, falls back to a plain local parse; a parse exception there becomes Left.
        if (result is Either.Left) {
            // The first attempt's exception is dropped; only this second parse's error is
            // reported.
            return either<Exception, LocalDateTime> {
                try {
                    LocalDateTime.parse(s)
                } catch (e: DateTimeParseException) {
                    raise(e)
                }
            }
        }
        return result
    }
}
