package app.ixnobex

import json.JsonReader2
import json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

object DateAdapter : Adapter3<OrderFulfillment.Slot2> {
    val FIELD_NAMES = listOf("date")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OrderFulfillment.Slot2 {
        var date: String? = null
        // Keeps reading while the next name is "date"; any other result ends the loop.
        while (reader.selectName(FIELD_NAMES) == 0) {
            date = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        }
        // A missing date fails here through !!, since Slot2 needs a non-null value.
        return OrderFulfillment.Slot2(
            date = date!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderFulfillment.Slot2
    ) {
        writer.name("date")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.date)
    }
}
