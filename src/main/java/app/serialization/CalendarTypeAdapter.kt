/*
 * Converts Calendar values to and from JSON as epoch milliseconds, and maps JSON null to Kotlin
 * null in both directions.
 */
package app.serialization

import app.dates.LocaleSettings
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Calendar

internal class CalendarTypeAdapter : TypeAdapter<Calendar?>() {
    override fun read(reader: JsonReader): Calendar? {
        // Peeking first lets a JSON null be consumed so the reader stays in step. Any other token
        // must be a number, or nextLong throws.
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else ->
                Calendar.getInstance(LocaleSettings.appTimeZone, LocaleSettings.appLocale).apply {
                    isLenient = true
                    timeInMillis = reader.nextLong()
                }
        }
    }

    override fun write(writer: JsonWriter, value: Calendar?) {
        if (value == null)
            writer.nullValue()
        else
            writer.value(value.timeInMillis)
    }
}
