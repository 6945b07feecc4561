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
            // Parses an offset or zoned timestamp and converts it to the same instant in Amsterdam
            // local time; a parse exception becomes Left.
            try {
                ZonedDateTime.parse(s)
                    .withZoneSameInstant(amsterdamZone)
                    .toLocalDateTime()
            } catch (e: DateTimeParseException) {
                raise(e)
            }
        }
        // Only a Left is ever returned on failure; the plain local parse result is discarded.
        if (result is Either.Left) {
            LocalDateTime.parse(s)
        }
        return result
    }
}
