/*
 * Converts ZonedDateTime to and from JSON. Strings with an offset or zone are shifted to the same
 * instant in amsterdamZone, and offset-less strings are taken as local times in amsterdamZone.
 * Numbers are read as epoch milliseconds, and any other token throws. Writing uses
 * ISO_OFFSET_DATE_TIME, which keeps the offset but drops any bracketed region ID.
 */
package app.time2

import app.dates.amsterdamZone
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

internal class ZonedDateTimeAdapter : TypeAdapter<ZonedDateTime>() {
    override fun read(input: JsonReader): ZonedDateTime? {
        val type = input.peek()
        return when (type) {
            JsonToken.STRING -> {
                val dateStr = input.nextString()
                try {
                    ZonedDateTime.parse(dateStr)
                        .withZoneSameInstant(amsterdamZone)
                } catch (e: DateTimeParseException) {
                    // The formatter's override zone attaches amsterdamZone to the parsed local
                    // date-time.
                    ZonedDateTime.parse(dateStr, DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(amsterdamZone))
                }
            }
            JsonToken.NUMBER -> {
                val dateLong = input.nextLong()
                // An epoch-millisecond number becomes that instant in amsterdamZone.
                ZonedDateTime.from(Instant.ofEpochMilli(dateLong)
                    .atZone(amsterdamZone))
            }
            else -> {
                throw IllegalStateException("Unable to parse LocalDateTime. Was expecting String or Number, but was $type")
            }
        }
    }

    override fun write(out: JsonWriter, value: ZonedDateTime) {
        // The value is written in its own offset without conversion. Because read moves values
        // into amsterdamZone, a read followed by a write keeps the instant.
        out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
    }
}
