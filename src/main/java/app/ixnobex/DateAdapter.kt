/*
 * Converts OrderFulfillment.Slot to and from a JSON object with a single required string under
 * "date". The value is kept as text, with no date parsing.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object DateAdapter : Adapter<OrderFulfillment.Slot> {
    val FIELD_NAMES = listOf("date")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFulfillment.Slot {
        var date: String? = null
        // The loop runs once for each "date" key found, so a repeated key keeps the last value.
        // Any result from selectName other than 0 ends the reading.
        while (reader.selectName(FIELD_NAMES) == 0) {
            date = StringAdapter.fromJson(reader, customScalarAdapters) as String
        }
        // A missing date fails here through !!, since Slot needs a non-null value.
        return OrderFulfillment.Slot(
            date = date!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderFulfillment.Slot
    ) {
        writer.name("date")
        StringAdapter.toJson(writer, customScalarAdapters, value.date)
    }
}
