/*
 * Reads LocalTime only from ISO time strings; JSON null or a number throws IllegalStateException.
 * Writes with ISO_TIME.
 */
package app.time2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class LocalTimeAdapter : TypeAdapter<LocalTime>() {
    override fun read(input: JsonReader): LocalTime? {
        val type = input.peek()
        if (type == JsonToken.STRING) {
            return LocalTime.parse(input.nextString())
        } else {
            throw IllegalStateException("Unable to parse LocalTime. Was expecting a string but was $type")
        }
    }

    override fun write(out: JsonWriter, value: LocalTime) {
        // ISO_TIME always prints seconds for a LocalTime and omits zero nanoseconds, so 10:15 is
        // written as "10:15:00".
        out.value(DateTimeFormatter.ISO_TIME.format(value))
    }
}
