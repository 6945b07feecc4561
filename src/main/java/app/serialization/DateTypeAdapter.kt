/*
 * Reads and writes Date as epoch milliseconds through a Calendar in the app's time zone, and maps
 * JSON null to null in both directions.
 */
package app.serialization

import app.dates.LocaleSettings
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Calendar
import java.util.Date

internal class DateTypeAdapter : TypeAdapter<Date?>() {
    override fun read(reader: JsonReader): Date? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else ->
                Calendar.getInstance(LocaleSettings.appTimeZone, LocaleSettings.appLocale).apply {
                    isLenient = true
                    timeInMillis = reader.nextLong()
                }.time
        }
    }

    override fun write(writer: JsonWriter, value: Date?) {
        if (value == null)
            writer.nullValue()
        else
            writer.value(value.time)
    }
}
