/*
 * Wraps an optional price object: the "totalPrice" key holds either null or an object read by
 * AmountAdapter2, and the result is an OrderFulfillment.TotalPrice.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TotalPriceAdapter : Adapter<OrderFulfillment.TotalPrice> {
    val FIELD_NAMES = listOf("totalPrice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFulfillment.TotalPrice {
        var totalPriceValue:  OrderFulfillment.TotalPrice1? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            // Unlike the amount inside it, totalPrice itself may be null or absent, which leaves
            // totalPriceValue null without error. An object that is present still needs its
            // amount.
            totalPriceValue =
                AmountAdapter2.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
        }

        return OrderFulfillment.TotalPrice(
             totalPrice = totalPriceValue
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderFulfillment.TotalPrice
    ) {
        writer.name("totalPrice")
        // Writing mirrors reading, so a null totalPrice is written as an explicit JSON null under
        // the key.
        AmountAdapter2.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.totalPrice)
    }
}
