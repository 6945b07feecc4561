/*
 * Converts a GraphQL custom scalar between a JSON string and a LocalDate. It reads with
 * LocalDate.parse and writes with toString, so values round-trip in ISO yyyy-MM-dd form.
 */
package adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.time.LocalDate

object LocalDateAdapter : Adapter<LocalDate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalDate {
        // If nextString returns null, the !! throws NullPointerException. Text that is not in ISO
        // date form makes parse throw DateTimeParseException.
        return LocalDate.parse(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalDate) {
        writer.value(value.toString())
    }
}
