/*
 * A Gson adapter for java.util.Date. It reads JSON null as null, reads strings containing 'T' as
 * date-times and reads other strings as yyyy-MM-dd dates. When writing, it emits only the calendar
 * date, so a read followed by a write drops the time of day.
 */
package app.time2

import app.dates.LocaleSettings
import app.dates.toAmsterdamLocalDate
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date

class DateAdapter : TypeAdapter<Date>() {

    override fun read(input: JsonReader): Date? {
        return if (input.peek() == JsonToken.NULL) {
            input.skipValue()
            null
        } else {
            val string = input.nextString()
            // The 'T' separator is the only test that tells a date-time apart from a plain date.
            if (string.contains('T')) {
                // ISO_ZONED_DATE_TIME needs an offset or zone in the text. A string without one
                // fails here and is handled by the catch.
                try {
                    Date(
                        DateTimeFormatter.ISO_ZONED_DATE_TIME
                            .withLocale(LocaleSettings.appLocale)
                            .parse(string, ZonedDateTime::from)
                            .toInstant()
                            .toEpochMilli()
                    )
                } catch (exc: DateTimeParseException) {
                    // An offset-less date-time is read in the app time zone.
                    // SimpleDateFormat.parse(String) may leave trailing text unparsed, so
                    // fractional seconds are ignored. A mismatch throws ParseException out of
                    // read.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                        LocaleSettings.appLocale
                    )
                    format.timeZone = LocaleSettings.appTimeZone
                    format.parse(string)
                }
            } else {
                // A new formatter is created on every call, because SimpleDateFormat instances are
                // not thread-safe.
                val format = SimpleDateFormat("yyyy-MM-dd",
                    LocaleSettings.appLocale
                )
                format.timeZone = LocaleSettings.appTimeZone
                // A plain date becomes midnight of that day in the app time zone.
                format.parse(string)!!
            }
        }
    }

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Only the date returned by toAmsterdamLocalDate is written, so the time of day is
            // lost.
            out.value(DateTimeFormatter.ISO_DATE.format(value.time.toAmsterdamLocalDate()))
        }
    }
}
