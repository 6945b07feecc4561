/*
 * Checks that parseLocalDateTime returns Right with the local date and time for an ISO timestamp
 * without a zone, and Left for text that is not a timestamp.
 */
package app.converters

import arrow.core.Either
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DateTimeParserTest {
    @Test
    fun aTimestampWithoutZoneIsParsedAsLocalTime() {
        assertEquals(
            Either.Right(LocalDateTime.of(2024, 3, 1, 10, 15, 30)),
            DateTimeParser.parseLocalDateTime("2024-03-01T10:15:30"),
        )
    }

    @Test
    fun textThatIsNoTimestampGivesLeft() {
        assertTrue(DateTimeParser.parseLocalDateTime("yesterday") is Either.Left)
    }
}
