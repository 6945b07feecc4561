/*
 * Converts between a JSON object holding one required number under "amount" and
 * OrderFulfillment.TotalPrice1. TotalPriceAdapter reaches it through obj(false).nullable(), so the
 * braces and null handling come from those wrappers.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter

object AmountAdapter2 : Adapter<OrderFulfillment.TotalPrice1> {
    val FIELD_NAMES = listOf("amount")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OrderFulfillment.TotalPrice1 {
        var amount: Double? = null
        // Loops while the next key is "amount". A repeated key overwrites the earlier value, and a
        // missing one leaves amount null, so the !! below throws.
        while (reader.selectName(FIELD_NAMES) == 0) {
            amount = DoubleAdapter.fromJson(reader, customScalarAdapters) as Double
        }
        return OrderFulfillment.TotalPrice1(
            amount = amount!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderFulfillment.TotalPrice1
    ) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
