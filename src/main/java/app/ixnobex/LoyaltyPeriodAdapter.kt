/*
 * Converts a LoyaltyPeriod to and from a JSON object whose start and end are date strings.
 * LocalDate.parse reads them and toString writes them, both in ISO-8601 yyyy-MM-dd form, so a
 * written period reads back unchanged.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.time.LocalDate

object LoyaltyPeriodAdapter : Adapter<LoyaltyPeriod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyPeriod {
        var start: LocalDate? = null
        var end: LocalDate? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nextString()!! throws on a JSON null. LocalDate.parse throws on text that is not
                // an ISO date.
                0 -> start = LocalDate.parse(reader.nextString()!!)

                1 -> end = LocalDate.parse(reader.nextString()!!)

                else -> break
            }
        }

        // A missing start or end makes its !! throw here.
        return LoyaltyPeriod(
            start = start!!,
            end = end!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyPeriod) {
        with(writer) {
            name("start")
            value(value.start.toString())
            name("end")
            value(value.end.toString())
        }
    }

    val FIELD_NAMES = listOf("start", "end")
}
