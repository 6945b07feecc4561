/*
 * Converts LocalDateTime to and from JSON as wall-clock time in amsterdamZone. Strings with an
 * offset or zone are shifted to amsterdamZone, strings without one are taken as they are, and
 * numbers are read as epoch milliseconds. Any other token throws. Writing emits a UTC ISO instant.
 */
package app.time2

import app.dates.amsterdamZone
import app.dates.toMillis
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

internal class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
    override fun read(input: JsonReader): LocalDateTime? {
        val type = input.peek()
        return when (type) {
            JsonToken.STRING -> {
                val dateStr = input.nextString()
                try {
                    // If amsterdamZone is one hour ahead of UTC, a time of 10:00 with offset Z
                    // reads as 11:00.
                    ZonedDateTime.parse(dateStr)
                        .withZoneSameInstant(amsterdamZone).toLocalDateTime()
                } catch (e: DateTimeParseException) {
                    // Text without an offset is kept as it is. A failure here propagates as
                    // DateTimeParseException.
                    LocalDateTime.parse(dateStr)
                }
            }
            JsonToken.NUMBER -> {
                // An epoch-millisecond number is converted to its wall-clock time in
                // amsterdamZone.
                val dateLong = input.nextLong()
                Instant.ofEpochMilli(dateLong)
                    .atZone(amsterdamZone)
                    .toLocalDateTime()
            }
            else -> {
                throw IllegalStateException("Unable to parse LocalDateTime. Was expecting String or Number, but was $type")
            }
        }
    }

    override fun write(out: JsonWriter, value: LocalDateTime) {
        // The value is turned into an instant through toMillis, and ISO_INSTANT then prints it in
        // UTC with a trailing Z.
        out.value(DateTimeFormatter.ISO_INSTANT.format(ZonedDateTime.from(Instant.ofEpochMilli(
            value.toMillis()).atZone(amsterdamZone))))
    }
}
