/*
 * Converts LocalDate values to and from JSON strings in ISO local-date form (year-month-day). The
 * writer and the parser use that same format, so values round-trip.
 */
package profile.channel

import com.google.gson.TypeAdapter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class LocalDateAdapter : TypeAdapter<LocalDate>() {

    override fun write(out: JsonWriter, value: LocalDate) {
        out.value(DateTimeFormatter.ISO_LOCAL_DATE.format(value))
    }

    override fun read(input: JsonReader): LocalDate {
        return LocalDate.parse(input.nextString())
    }

}
