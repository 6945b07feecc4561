/*
 * Reads and writes LocalDate as ISO yyyy-MM-dd strings.
 */
package app.time2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class LocalDateAdapter : TypeAdapter<LocalDate>() {
    override fun read(input: JsonReader): LocalDate {
        // There is no null handling: JSON null or non-ISO text makes nextString or parse throw.
        return LocalDate.parse(input.nextString())
    }

    override fun write(out: JsonWriter, value: LocalDate) {
        out.value(DateTimeFormatter.ISO_LOCAL_DATE.format(value))
    }
}
