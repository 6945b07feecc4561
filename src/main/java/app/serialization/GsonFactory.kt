/*
 * Builds a GsonBuilder that knows the app's Calendar, Date and java.time types. Callers finish it
 * with create() or add more settings first.
 */
package app.serialization

import app.time2.LocalDateAdapter
import app.time2.LocalDateTimeAdapter
import app.time2.LocalTimeAdapter
import app.time2.ZonedDateTimeAdapter
import com.google.gson.GsonBuilder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date

/**
 * Creates a Gson builder with the calendar, date and java.time adapters registered.
 */
fun createGson(
    offsetPacker: OffsetPacker,
): GsonBuilder {
    return GsonBuilder()

        .apply {
            // The Calendar and Date adapters handle null themselves, so they are registered
            // without nullSafe().
            registerTypeAdapter(Calendar::class.java, CalendarTypeAdapter())
            registerTypeAdapter(Date::class.java, DateTypeAdapter())

            // The java.time adapters are wrapped in nullSafe(), so a JSON null reads as null and
            // never reaches them.
            registerTypeAdapter(LocalDate::class.java, LocalDateAdapter().nullSafe())
            registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
            registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter().nullSafe())
            registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter().nullSafe())
        }
}
